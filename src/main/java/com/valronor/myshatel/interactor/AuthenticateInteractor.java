/*
 * Checks a user account's credentials against the web service and reports the outcome as a
 * TaskResult. authenticate sends the request through authenticateService and parses the reply in
 * its wrapping callback. A true result goes to onSuccess with SUCCESS, while a false result, a
 * parse exception or a failed request all go to onError. isAuthenticate applies the same mapping
 * to a reply already in hand and returns it instead of calling back. getUserAccount reads the
 * default user from local storage, and a single instance is created eagerly.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.dataLayer.IUserAccountDAL;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.parsers.JsonParser;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.Route;
import com.Valronor.myshatel.utility.enumtype.TaskResult;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class AuthenticateInteractor implements IAuthenticateInteractor {

    private static AuthenticateInteractor authenticateInteractor = new AuthenticateInteractor();

    private AuthenticateInteractor(){}

    public static AuthenticateInteractor getInstance(){
        return authenticateInteractor;
    }

    @Override
    public UserAccountDto getUserAccount() {
        // A fresh UserAccountDAL is built on each call, so nothing is cached between calls.
        IUserAccountDAL userAccountDAL = new UserAccountDAL();
        UserAccountDto userAccount = userAccountDAL.findDefaultUser();
        return  userAccount;
    }

    @Override
    public Response isAuthenticate(Response response) {

        Response taskResponse;
        try {
            // A false from the parser is a normal outcome, giving NOT_AUTHENTICATE with data
            // false, while SUCCESS carries true.
            boolean isAuthenticate = JsonParser.getInstance().authenticate(response.getData());
            if ( isAuthenticate) {
                taskResponse = new Response(TaskResult.SUCCESS ,true);
            }
            else {
                taskResponse = new Response(TaskResult.NOT_AUTHENTICATE ,false);
            }

        } catch (IOException eio) {
            // The test matches "403" anywhere in the exception's string form, so an IOException
            // whose text contains 403 counts as rejected credentials and any other counts as
            // TIMEOUT; either way the data is the exception text and message joined by "->".
            if ( eio.toString().contains("403") ){
                taskResponse = new Response(TaskResult.NOT_AUTHENTICATE ,eio.toString() + "->" + eio.getMessage());
            }
            else taskResponse = new Response(TaskResult.TIMEOUT ,eio.toString() + "->" + eio.getMessage());

        } catch (Exception e) {
            // Any other exception, runtime ones included, is reported as TIMEOUT rather than
            // thrown.
            taskResponse = new Response(TaskResult.TIMEOUT, e.toString() + "->" + e.getMessage());
        }
        return taskResponse;
    }

    @Override
    public void authenticate(final UserAccountDto userAccountDto, final ICallBack callBack) throws IOException, XmlPullParserException {

        authenticateService(userAccountDto, new ICallBack() {

            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                try {
                    // Mirrors isAuthenticate, but a false result or any caught exception goes to
                    // onError instead of being returned; keep the two mappings in step when
                    // changing either.
                    boolean isAuthenticate = JsonParser.getInstance().authenticate(response.getData());
                    if (isAuthenticate) {
                        callBack.onSuccess(new Response(TaskResult.SUCCESS ,true));
                    }
                    else {
                        callBack.onError(new Response(TaskResult.NOT_AUTHENTICATE ,false));
                    }

                } catch (IOException eio) {
                    if ( eio.toString().contains("403") ){
                        callBack.onError(new Response(TaskResult.NOT_AUTHENTICATE ,eio.toString() + "->" + eio.getMessage()));
                    }
                    else callBack.onError(new Response(TaskResult.TIMEOUT ,eio.toString() + "->" + eio.getMessage()));

                } catch (Exception e) {
                    callBack.onError(new Response(TaskResult.TIMEOUT, e.toString() + "->" + e.getMessage()));
                }
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                // The service's own error Response is dropped, so the caller sees FAILED with no
                // data whatever the cause.
                callBack.onError(new Response(TaskResult.FAILED));
            }
        });

    }

    @Override
    public void authenticateService(UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException {
        String soapAction = Route.Authenticate.getSoapAction();
        String methodName = Route.Authenticate.getMethodName();

        // Same request shape as the other interactors: the Route entry gives the action and method
        // name, with no parameter map.
        new BaseMyValronorService().request(soapAction,methodName,userAccount,null, callBack);
    }

}
