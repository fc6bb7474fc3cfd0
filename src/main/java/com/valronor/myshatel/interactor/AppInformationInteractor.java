/*
 * Fetches the current mobile app version from the web service and turns the raw reply into a
 * Response for the caller. getCurrentMobileAppVersion sends the request through
 * getCurrentMobileAppVersionService and wraps the caller's callback. A reply that reaches
 * onSuccess is parsed by getCurrentMobileAppVersionResponse before it is passed on, while an error
 * reply is passed through unchanged. One shared instance is created eagerly and reached through
 * getInstance.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.parsers.JsonParser;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.Route;
import com.Valronor.myshatel.utility.enumtype.TaskResult;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class AppInformationInteractor implements IAppInformationInteractor {

    /**
     * The field is public and not final, so code outside the class can read or replace the
     * instance that getInstance returns.
     */
    public  static AppInformationInteractor appInformationInteractor = new AppInformationInteractor();


    private AppInformationInteractor(){}

    public static AppInformationInteractor getInstance(){
        return  appInformationInteractor;
    }

    @Override
    public Response getCurrentMobileAppVersionResponse(UserAccountDto userAccountDto, Response response) {
        // Parse failures become results instead of exceptions: an IOException maps to TIMEOUT and
        // an XmlPullParserException to FAILED, both without data; userAccountDto is not read here.
        Response taskResponse;
        try {

            taskResponse = new Response(TaskResult.SUCCESS , JsonParser.getInstance().getParseCurrentMobileAppVersion(response.getData()));
        } catch (IOException e) {
            e.printStackTrace();
            taskResponse = new Response(TaskResult.TIMEOUT);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            taskResponse = new Response(TaskResult.FAILED);
        }
        return  taskResponse;
    }

    @Override
    public void getCurrentMobileAppVersionService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {
        String soapAction = Route.GetCurrentMobileAppVersion.getSoapAction();
        String methodName = Route.GetCurrentMobileAppVersion.getMethodName();

        // The Route entry supplies the SOAP action and method name, and null stands where
        // CustomerInteractor passes a parameter map.
        new BaseMyValronorService().request(soapAction,methodName,userAccountDto,null,callBack);
    }


    @Override
    public void getCurrentMobileAppVersion(final UserAccountDto userAccountDto, final ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {
        getCurrentMobileAppVersionService(userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                // AppInformationInteractor.this reaches the outer instance from inside the
                // anonymous callback; the parsed Response goes to onSuccess whatever its
                // TaskResult, so a TIMEOUT or FAILED parse result must be checked there and not
                // only in onError.
                callBack.onSuccess(AppInformationInteractor.this.getCurrentMobileAppVersionResponse(userAccountDto , response));
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                callBack.onError(response);
            }
        });
    }

}
