package com.Valronor.myshatel.service.impl.webservice;

import android.content.Context;
import android.util.Log;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.interactor.NotificationInterActor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.service.webservice.IGcmWebService;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.Route;
import com.Valronor.myshatel.utility.tools.Common;
import com.Valronor.myshatel.utility.tools.Util;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Push registration of this device with the server. The server knows one method for it,
 * RegisterCustomerTokenForGcm(token, deviceId), called with the account's credentials; an empty
 * token takes the device off the account's push list (as deleting a user in AdapterManageUser
 * does). The device id is the one the app sends everywhere, Util.getDeviceId.
 */
public class GcmWebService implements IGcmWebService {
    private static final String TAG = "NOTIF_GCM";

    private Context context;

    public GcmWebService(Context context) {
        this.context = context;
    }

    /**
     * Turns push for this device on or off for the signed-in account (ApplicationData.account):
     * deviceId 0 sends an empty token (off), any other value the current push token
     * (Common.token). The only caller, the logout item of the menu, passes the app id and the
     * device id as username and password, so those two are not used as credentials. Runs in the
     * background and must be called on the main thread; the outcome is only logged. Without a
     * signed-in account nothing is sent.
     */
    @Override
    public void activateDevice(String username, String password, int deviceId) {
        UserAccountDto account = ApplicationData.account;
        if (account == null)
            return;
        String token = deviceId == 0 || Common.token == null ? "" : Common.token;
        try {
            NotificationInterActor.getInstance().registerCustomerTokenForGcmService(token, account,
                    Util.getDeviceId(context), new ICallBack() {
                        @Override
                        public void onSuccess(Response result) {
                            Log.i(TAG, "Success");
                        }

                        @Override
                        public void onError(Response error) {
                            Log.i(TAG, "Error " + error.getTaskResult());
                        }
                    });
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            Log.i(TAG, "Error");
            e.printStackTrace();
        }
    }

    /**
     * Registers the push token regId for the account username/password from this device. It
     * waits for the server, so it must not be called on the main thread. Returns 1 when the
     * server took the request and 0 when the call failed; deviceType is not sent, the server
     * method has no such parameter.
     */
    @Override
    public int registerDeviceInt(String username, String password, String regId, int deviceType) {
        UserAccountDto account = new UserAccountDto();
        account.setCustomerId(username);
        account.setPassword(password);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", regId);
        params.put("deviceId", Util.getDeviceId(context));
        try {
            new BaseMyValronorService().executeService(Route.RegisterCustomerTokenForGcm.getSoapAction(),
                    Route.RegisterCustomerTokenForGcm.getMethodName(), account, params);
            return 1;
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
