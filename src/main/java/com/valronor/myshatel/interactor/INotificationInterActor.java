/*
 * Declares one operation that registers a customer's token with the service, taking the customer
 * id, the account and the token, and reporting the outcome through an ICallBack.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface INotificationInterActor {

    void registerCustomerTokenForGcmService(String _customerId,
                                            UserAccountDto userAccountDto,
                                            String _GCMToken,
                                            ICallBack callBack) throws
            IOException,
            XmlPullParserException,
            NullPointerException;
}
