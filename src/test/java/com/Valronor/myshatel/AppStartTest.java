package com.Valronor.myshatel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Valronor.myshatel.control.LoginActivity;
import com.Valronor.myshatel.control.MyActivity;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.control.fragments.DashboardArtFragment;
import com.Valronor.myshatel.control.fragments.DashboardEcoFragment;
import com.Valronor.myshatel.control.fragments.ReportsFragment;
import com.Valronor.myshatel.control.fragments.SupportFragment;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.utility.enumtype.TaskResult;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (Splash), login (LoginActivity) and the main screen (MyActivity), from the
 * launcher on, against the stand-in service.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }


    @Before
    public void setUp() {
        StandIn.start();
    }

    private static void save(UserAccountDto account) {
        new UserAccountDAL().insertOrUpdate(account);
    }

    /** Idles the main looper until the activity starts another one. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(5);
        }
        assertNotNull("nothing was started", next);
        return next;
    }

    private static String dialogMessage() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no alert shown", dialog instanceof AlertDialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void startWithoutNetworkShowsTheErrorPageAndReloadTriesAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linError).getVisibility());
        assertEquals(string(R.string.no_internet), ((TextView) splash.findViewById(R.id.txtError)).getText().toString());

        splash.findViewById(R.id.imgReload).performClick();
        // still offline: the page is shown again
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linError).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startWithoutASavedAccountOpensLogin() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getSerializableExtra("error_from_splash"));
    }

    @Test
    public void startWithASavedAccountLogsInSilentlyAndOpensTheMainScreen() throws Exception {
        save(StandIn.account("1001", "eco1001pass"));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(MyActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void startWithAChangedPasswordOpensLoginWithItsError() throws Exception {
        save(StandIn.account("1001", "old-password"));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TaskResult.NOT_AUTHENTICATE, next.getSerializableExtra("error_from_splash"));

        Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertEquals(string(R.string.failed_authenticate), dialogMessage());
    }

    private static LoginActivity login(String customerId, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edtUsername)).setText(customerId);
        ((TextView) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    @Test
    public void loginWithGoodCredentialsOpensTheMainScreenAndSavesTheAccount() throws Exception {
        LoginActivity login = login("1002", "unl1002pass");
        assertEquals(MyActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("1002", new UserAccountDAL().findDefaultUser().getCustomerId());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheError() throws Exception {
        login("1002", "wrong");
        assertEquals(string(R.string.failed_authenticate), dialogMessage());
        assertNull(new UserAccountDAL().findDefaultUser().getCustomerId());
    }

    @Test
    public void loginOfACustomerWithoutPackagesShowsTheConnectionProblem() throws Exception {
        login("1003", "new1003pass");
        assertEquals(string(R.string.problem_connection), dialogMessage());
    }

    @Test
    public void loginWithEmptyFieldsShowsFieldErrors() {
        LoginActivity login = login("", "");
        assertEquals(string(R.string.err_msg_name),
                ((TextInputLayout) login.findViewById(R.id.input_layout_username)).getError().toString());
        login = login("1002", "");
        assertEquals(string(R.string.err_msg_password),
                ((TextInputLayout) login.findViewById(R.id.input_layout_password)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static List<Class<?>> tabs(String customerId, String password) throws Exception {
        save(StandIn.account(customerId, password));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        MyActivity main = Robolectric.buildActivity(MyActivity.class, nextStarted(splash)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            shown.add(fragment.getClass());
        return shown;
    }

    @Test
    public void mainScreenShowsTheEconomyDashboardToAnEconomyCustomer() throws Exception {
        List<Class<?>> shown = tabs("1001", "eco1001pass");
        assertTrue(shown.toString(), shown.contains(DashboardEcoFragment.class));
        assertTrue(shown.toString(), shown.contains(ReportsFragment.class));
    }

    @Test
    public void mainScreenShowsTheUnlimitedDashboardToAnUnlimitedCustomer() throws Exception {
        List<Class<?>> shown = tabs("1002", "unl1002pass");
        assertTrue(shown.toString(), shown.contains(DashboardArtFragment.class));
        assertTrue(shown.toString(), !shown.contains(DashboardEcoFragment.class));
    }
}
