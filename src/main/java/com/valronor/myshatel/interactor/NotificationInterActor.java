/*
 * Registers a device's push-messaging token and device id for a user account with a remote SOAP
 * service, delivering the outcome to an ICallBack. One instance is created eagerly and is exposed
 * through getInstance, and the private constructor prevents others.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.dataLayer.NotificationDAL;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.utility.enumtype.Route;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class NotificationInterActor implements INotificationInterActor {
    private static NotificationInterActor notificationInterActor = new NotificationInterActor();
    private NotificationDAL notificationDAL;

    private NotificationInterActor() {

    }

    public static NotificationInterActor getInstance() {
        return notificationInterActor;
    }

    @Override
    public void registerCustomerTokenForGcmService(String token, UserAccountDto userAccount, String deviceId, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {

        String soapAction = Route.RegisterCustomerTokenForGcm.getSoapAction();
        String metodName = Route.RegisterCustomerTokenForGcm.getMethodName();
        // A LinkedHashMap keeps insertion order, so token always precedes deviceId when the
        // parameters are iterated.
        LinkedHashMap<String, String> paramiter = new LinkedHashMap<>();
        paramiter.put("token", token);
        paramiter.put("deviceId", deviceId);

        // A new service object per call; no request state is kept on the singleton.
        BaseMyValronorService baseMyValronorService = new BaseMyValronorService();
        baseMyValronorService.request(soapAction, metodName, userAccount, paramiter, callBack);

    }
}
