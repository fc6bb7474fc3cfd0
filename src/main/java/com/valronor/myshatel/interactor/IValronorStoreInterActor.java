/*
 * Declares how renewal and purchase URLs are fetched for a service number and account. The plain
 * variants return the URL as a String and take an existing Response. The Service variants report
 * through an ICallBack and return an Object whose meaning the interface leaves open.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface IValronorStoreInterActor {
    String getRenewURL(String serviceNumber, UserAccountDto userAccountDto, Response response) throws IOException, XmlPullParserException, NullPointerException;

    String getPurchaseGigURL(String serviceNumber, UserAccountDto userAccountDto, Response response) throws IOException, XmlPullParserException, NullPointerException;

    /**
     * The return type is Object, so callers cannot rely on it being the URL; the result is meant
     * to arrive through the callback.
     */
    Object getPurchaseGigURLService(String serviceNumber, UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    Object getRenewURLService(String serviceNumber, UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;


}
