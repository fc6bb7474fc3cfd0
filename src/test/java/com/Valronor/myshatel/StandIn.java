package com.Valronor.myshatel;

import android.os.Looper;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;

import java.nio.file.Paths;

import org.koin.core.context.DefaultContextExtKt;

import standin.soap.SoapServiceStandIn;

import static org.junit.Assert.assertNotNull;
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
     * Ends the test's app as its process would end: Koin, which the Application starts, is global
     * to the test JVM and must be stopped before the next test's Application starts it again; the
     * Room database's shared instance is closed and dropped.
     */
    public static void endApp() {
        DefaultContextExtKt.stopKoin();
        // and the process's database with it: the next test's app opens its own
        com.valronor.database.MyValronorDatabase database = com.valronor.database.MyValronorDatabase.getInstance();
        if (database != null) database.close();
        com.valronor.database.MyValronorDatabase.setInstance(null);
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
