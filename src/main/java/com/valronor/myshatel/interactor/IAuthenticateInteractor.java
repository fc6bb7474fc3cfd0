/*
 * Declares the authentication operations: reading the stored default account, mapping a raw reply
 * to a TaskResult, and sending the request either with that mapping applied to the callback or
 * without it.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface IAuthenticateInteractor {

    UserAccountDto getUserAccount();

    Response isAuthenticate(Response response);

    void authenticate(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException;

    void authenticateService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException;
}
