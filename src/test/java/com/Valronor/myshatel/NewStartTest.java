package com.Valronor.myshatel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.valronor.database.CustomerEntity;
import com.valronor.database.MyValronorDatabase;
import com.valronor.myshatel.ui.account.login.LoginActivity;
import com.valronor.myshatel.ui.home.HomeActivity;
import com.valronor.myshatel.ui.intro.IntroActivity;
import com.valronor.myshatel.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import accountservice.SignInActivity;
import ei.PreferenceStore;

import static com.Valronor.myshatel.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newest generation's start: SplashActivity routes by the stored session, the intro
 * signs in through the account service's screen, and the login screen signs in with the customer
 * id and password; each against the SOAP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStartTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    private static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A database read, off the main thread as Room wants it. */
    private static <T> T db(Callable<T> read) throws Exception {
        return Executors.newSingleThreadExecutor().submit(read).get();
    }

    private static CustomerEntity selectedCustomer() throws Exception {
        MyValronorDatabase database = org.koin.core.context.GlobalContext.INSTANCE.get().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(MyValronorDatabase.class), null, null);
        return db(() -> database.customerDao().getSelectedCustomer());
    }

    private static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    // ---- the start and the intro ----

    @Test
    public void splashOpensIntroWithoutSessionAndHomeWithOneForwardingItsExtras() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());

        PreferenceStore.INSTANCE.putString("userToken", "MTAwMTplY28xMDAxcGFzcw=="); // 1001:eco1001pass
        PreferenceStore.INSTANCE.putString("activeSubject", "1001");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("notification_redirect_uri", "https://my.isp.example/news");
        Intent home = started(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("https://my.isp.example/news", home.getStringExtra("notification_redirect_uri"));
    }

    @Test
    public void aTokenWithoutSubjectIsCheckedWithTheServiceAndAWrongOneIsDropped() throws Exception {
        PreferenceStore.INSTANCE.putString("userToken", "MTAwMjp1bmwxMDAycGFzcw=="); // 1002:unl1002pass
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals("1002", PreferenceStore.INSTANCE.getString("activeSubject"));
        assertEquals(1002, selectedCustomer().getCustomerId());

        PreferenceStore.INSTANCE.remove("activeSubject");
        PreferenceStore.INSTANCE.putString("userToken", "MTAwMjp3cm9uZw=="); // 1002:wrong
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());
        assertNull(PreferenceStore.INSTANCE.getString("userToken"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.failed_authenticate), ShadowToast.getTextOfLatestToast());

        // the refusal is told once: the next start (an account switch, a logout) doesn't tell it again
        ShadowToast.reset();
        PreferenceStore.INSTANCE.putString("userToken", "MTAwMjp1bmwxMDAycGFzcw==");
        PreferenceStore.INSTANCE.putString("activeSubject", "1002");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), started(splash).getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void introSignsInThroughTheAccountServiceAndReachesHome() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.introLoginBtn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(110, request.requestCode);

        // the account service's screen
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        type(signIn.findViewById(android.R.id.text1), "1001");
        type(signIn.findViewById(android.R.id.text2), "eco1001pass");
        signIn.findViewById(android.R.id.button1).performClick();
        shadowOf(intro).getNextStartedActivity(); // the account service's screen, started for its result
        shadowOf(intro).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(signIn).getResultIntent());

        assertEquals(HomeActivity.class.getName(), started(intro).getComponent().getClassName());
        assertEquals("1001", PreferenceStore.INSTANCE.getString("activeSubject"));
        assertEquals("علی رضایی", selectedCustomer().getFullFarsiName());

        // a sign-in left without an answer is a failed one
        shadowOf(intro).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(intro.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }

    // ---- the login screen ----

    private static LoginActivity login(String customerId, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.loginUsernameInput), customerId);
        type(login.findViewById(R.id.loginPasswordInput), password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void loginWithGoodCredentialsOpensHomeAndKeepsTheSession() throws Exception {
        Intent home = started(login("1002", "unl1002pass"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1002", PreferenceStore.INSTANCE.getString("activeSubject"));
        assertEquals("MTAwMjp1bmwxMDAycGFzcw==", selectedCustomer().getToken());
    }

    @Test
    public void loginShowsTheErrorsOfEmptyFieldsAndOfAWrongPassword() throws Exception {
        LoginActivity empty = login("", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(empty.getString(R.string.err_msg_name), ((TextInputEditText) empty.findViewById(R.id.loginUsernameInput)).getError());
        assertEquals(empty.getString(R.string.err_msg_password), ((TextInputEditText) empty.findViewById(R.id.loginPasswordInput)).getError());

        LoginActivity wrong = login("1001", "not-the-password");
        View support = wrong.findViewById(R.id.loginContactSupportLayout);
        waitFor("the failed login", () -> support.getVisibility() == View.VISIBLE);
        assertEquals(wrong.getString(R.string.failed_authenticate), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertTrue(wrong.findViewById(R.id.loginButton).isEnabled());
    }
}
