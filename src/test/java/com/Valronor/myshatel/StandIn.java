package com.Valronor.myshatel;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.valronor.database.MyValronorDatabase;
import com.valronor.myshatel.ui.home.HomeActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ei.PreferenceStore;
import standin.soap.SoapServiceStandIn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the SOAP stand-in of stubs/soap-server on this machine, with the app's service
 * setting pointed at it, and a callback that waits for the app's AsyncTask answer.
 */
public final class StandIn {
    private static SoapServiceStandIn server;

    private StandIn() {
    }

    public static synchronized void start() {
        if (server == null)
            server = SoapServiceStandIn.start(0, Paths.get("stubs/soap-server/data.json"));
        System.setProperty("myshatel.webServiceUrl", server.url());
    }

    /**
     * Starts another stand-in on data.json with one text replaced (a data file of the test's own) and
     * points the app at it; stop it, then start() points the app back.
     */
    public static SoapServiceStandIn startEdited(String from, String to) throws IOException {
        String data = Files.readString(Paths.get("stubs/soap-server/data.json"));
        assertTrue("data.json has " + from, data.contains(from));
        Path edited = Files.createTempFile("data", ".json");
        edited.toFile().deleteOnExit();
        Files.writeString(edited, data.replace(from, to));
        SoapServiceStandIn other = SoapServiceStandIn.start(0, edited);
        System.setProperty("myshatel.webServiceUrl", other.url());
        return other;
    }

    /**
     * Ends the test's app as its process would end: Koin, which the Application starts, and the
     * Room database's shared instance are global to the test JVM; the next test's app starts anew.
     */
    public static void endApp() {
        DefaultContextExtKt.stopKoin();
        MyValronorDatabase database = MyValronorDatabase.getInstance();
        if (database != null) {
            // a first open still running on a worker (the home screen's refresh) ends before the
            // close: Room's open and close take their two locks in opposite order and would deadlock
            database.getOpenHelper().getWritableDatabase();
            database.close();
            MyValronorDatabase.setInstance(null);
        }
    }

    /** Runs the main looper until the app reaches the state that done reads; fails after 20 seconds. */
    public static void waitFor(String what, BooleanSupplier done) {
        waitFor(what, Duration.ZERO, 20, done);
    }

    /**
     * Runs the main looper until the app reaches the state that done reads, its clock moving a frame
     * at each step (zero: the clock stays, so delays wait); fails after the seconds given.
     */
    public static void waitFor(String what, Duration frame, int seconds, BooleanSupplier done) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            if (frame.isZero()) shadowOf(Looper.getMainLooper()).idle();
            else shadowOf(Looper.getMainLooper()).idleFor(frame);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, ok);
    }

    /** The controller of the HomeActivity that openNetworkManagement built last (a test recreates it, as a rotation does). */
    public static ActivityController<HomeActivity> homeController;

    /**
     * Network management as a user reaches it: the home screen of customer 1001, the dashboard's
     * menu button, and the menu's "my network management" row.
     */
    public static HomeActivity openNetworkManagement() {
        PreferenceStore.INSTANCE.putString("userToken", "MTAwMTplY28xMDAxcGFzcw=="); // 1001:eco1001pass
        PreferenceStore.INSTANCE.putString("activeSubject", "1001");
        homeController = Robolectric.buildActivity(HomeActivity.class);
        HomeActivity home = homeController.setup().get();
        home.findViewById(R.id.menuButton).performClick();
        String row = home.getString(R.string.my_network_management);
        waitFor("the menu's row", Duration.ofMillis(16), 30, () -> tap(home.getWindow().getDecorView(), row));
        waitFor("network management", () -> homeNav(home).getCurrentDestination().getId() == R.id.networkManagementFragment
                && home.findViewById(R.id.modemConfigButton) != null);
        return home;
    }

    public static NavController homeNav(HomeActivity home) {
        return ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container)).getNavController();
    }

    /** Taps the clickable Compose node that shows this text, if the view tree has one. */
    static boolean tap(View view, String shown) {
        if (view instanceof ViewRootForTest)
            return tap(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), shown);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (tap(((ViewGroup) view).getChildAt(i), shown))
                return true;
        return false;
    }

    private static boolean tap(SemanticsNode node, String shown) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> t.getText().equals(shown))) {
            while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()))
                node = node.getParent();
            node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren())
            if (tap(child, shown))
                return true;
        return false;
    }

    /** The running stand-in service, for what the app left on the server side. */
    public static SoapServiceStandIn server() {
        start();
        return server;
    }

    public static UserAccountDto account(String customerId, String password) {
        UserAccountDto account = new UserAccountDto();
        account.setCustomerId(customerId);
        account.setPassword(password);
        account.setDefault_user("1");
        return account;
    }

    /** Runs the main looper until the app hands an answer to this callback. */
    public static final class Answer implements ICallBack {
        public Response success;
        public Response error;

        @Override
        public void onError(Response error) {
            this.error = error;
        }

        @Override
        public void onSuccess(Response result) {
            this.success = result;
        }

        public Answer await() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (success == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertNotNull("no answer from the app", success != null ? success : error);
            return this;
        }
    }
}
