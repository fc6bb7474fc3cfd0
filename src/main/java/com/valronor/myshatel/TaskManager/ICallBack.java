/*
 * Receives the Response of finished work through one of two handlers, error or success; either
 * handler may throw IOException or XmlPullParserException to its caller.
 */
package com.Valronor.myshatel.TaskManager;

import com.Valronor.myshatel.service.webservice.Response;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface ICallBack {
    void onError(Response error) throws IOException, XmlPullParserException;
    void onSuccess(Response result) throws IOException, XmlPullParserException;
}
