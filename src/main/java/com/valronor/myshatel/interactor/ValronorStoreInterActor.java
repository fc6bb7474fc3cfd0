/*
 * Fetches store URLs for buying extra data and for renewal. Each *Service method builds the
 * request parameters and returns the result of BaseMyValronorService.executeService, and the
 * matching public getter passes that returned object to JsonParser to pull out the URL string. No
 * callback is used on this path: the URL comes from the return value, so the caller receives it
 * directly.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.parsers.JsonParser;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.Route;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One shared instance, created when the class loads and reached only through getInstance, since
 * the constructor is private.
 */
public class ValronorStoreInterActor implements IValronorStoreInterActor {
    private static ValronorStoreInterActor valronorStoreInterActor = new ValronorStoreInterActor();
    private ValronorStoreInterActor() {
        
    }
    public static ValronorStoreInterActor getInstance() {
        return valronorStoreInterActor;
    }

    
    /**
     * The response argument is not read. The URL is parsed from whatever getPurchaseGigURLService
     * returns, so any service error reaches the parser or propagates as an exception.
     */
    @Override
    public String getPurchaseGigURL(String requestorAgent, UserAccountDto userAccountDto, Response response) throws IOException, XmlPullParserException, NullPointerException {

        return (JsonParser.getInstance().getParsePurchaseGigURL(getPurchaseGigURLService(requestorAgent ,userAccountDto,null ) ));
    }


    @Override
    public String getRenewURL(String agentName, UserAccountDto userAccountDto, Response response) throws IOException, XmlPullParserException, NullPointerException {
        return (JsonParser.getInstance().getParseRenewURL(getRenewURLService(agentName,userAccountDto,null) ));
    }

    /**
     * The requestor agent is sent under the key "RequestorAgent". The callBack argument is not
     * passed on.
     */
    @Override
    public Object getPurchaseGigURLService(String requestorAgent, UserAccountDto userAccountDto, ICallBack callBack ) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.GetPurchaseGigURL.getSoapAction();
        String METHOD_NAME = Route.GetPurchaseGigURL.getMethodName();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("RequestorAgent", requestorAgent);
                return (new BaseMyValronorService().executeService(SOAP_ACTION, METHOD_NAME, userAccountDto, params));
    }


    /**
     * Sends the same "RequestorAgent" key as the purchase request but uses the GetRenewURL route.
     * getRenewURL parses the returned object.
     */
    @Override
    public Object getRenewURLService(String requestorAgent, UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.GetRenewURL.getSoapAction();
        String METHOD_NAME = Route.GetRenewURL.getMethodName();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("RequestorAgent", requestorAgent);
        return (new BaseMyValronorService().executeService(SOAP_ACTION, METHOD_NAME, userAccountDto, params));
    }

    

}
