/*
 * Declares the app-version operations: a service call that reports the raw reply to a callback, a
 * wrapper that reports a parsed result instead, and the parse step that turns a raw reply into a
 * Response.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface IAppInformationInteractor {

    Response getCurrentMobileAppVersionResponse(UserAccountDto userAccountDto, Response response);

    void getCurrentMobileAppVersion(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getCurrentMobileAppVersionService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

}
