/*
 * Runs one SOAP 1.1 call against the web-service route on a background thread and reports the
 * outcome to an ICallBack on the main thread. request() stores the action, method, account and
 * parameters in fields and starts the AsyncTask. doInBackground passes them to executeService,
 * which sets a Basic Authorization header, builds the request and returns the parsed body wrapped
 * in a Response. onPostExecute then hands that Response to onSuccess or onError. An AsyncTask can
 * be executed only once, so each instance serves a single request.
 */
package com.Valronor.myshatel.service.webservice;

import android.os.AsyncTask;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.utility.enumtype.Route;


import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.KeepAliveHttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import static com.Valronor.myshatel.utility.enumtype.TaskResult.FAILED;
import static com.Valronor.myshatel.utility.enumtype.TaskResult.NOT_AUTHENTICATE;
import static com.Valronor.myshatel.utility.enumtype.TaskResult.SUCCESS;

public class BaseMyValronorService extends AsyncTask<Void, Void, Response> {
    private String nameSpace = "",
            methodName, soapAction;
    private LinkedHashMap<String, String> params;
    private List<HeaderProperty> headerPropertyList = new ArrayList<>();
    /**
     * The envelope and the transport are built once and reused by every executeService call on
     * this instance.
     */
    private SoapSerializationEnvelope envelope;
    private KeepAliveHttpTransportSE httpTransport;
    private UserAccountDto userAccount;
    private ICallBack callBack;


    public BaseMyValronorService() {

        envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        String url = Route.webServiceUrl.getUrl();
        nameSpace = "http://tempuri.org/";
        // The timeout is 1000 * 60 = 60000 ms.
        httpTransport = new KeepAliveHttpTransportSE(url, 1000 * 60);
        // With debug on, ksoap2 keeps request and response dumps on the transport.
        httpTransport.debug = true;
    }

    @Override
    protected Response doInBackground(Void... voids) {
        Response response;
        try {
            response = new Response(SUCCESS, executeService(soapAction, methodName, userAccount, params));
        }
        catch (IOException e)
        {
            // A 403 is recognised only from the exception's text. Any other IOException, or any
            // parse error, becomes FAILED with null data.
            if (e.toString().contains("403"))
            {
                response= new Response(NOT_AUTHENTICATE);
            }
            else
            {
                e.printStackTrace();
                response = new Response(FAILED);
            }
        }
        catch (XmlPullParserException e) {
            e.printStackTrace();
            response = new Response(FAILED);
        }

        return response;
    }

    @Override
    protected void onPostExecute(Response response) {
        // Runs on the main thread after doInBackground returns.
        if (response.getTaskResult() == SUCCESS) {
            try {
                // If onSuccess throws, onError gets the same Response, whose result is still
                // SUCCESS.
                callBack.onSuccess(response);
            } catch (IOException e) {
                try {
                    callBack.onError(response);
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (XmlPullParserException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                try {
                    callBack.onError(response);
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (XmlPullParserException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        } else {
            try {
                // Handles both FAILED and NOT_AUTHENTICATE results.
                callBack.onError(response);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }

    private void setHeaderPropertyList(UserAccountDto userAccount) throws IOException, XmlPullParserException, NullPointerException {
        // Cleared first so that repeated calls leave exactly one Authorization header.
        this.headerPropertyList.clear();
        // userAccount must be non-null because its getters are called directly. For example, id 42
        // with password p gives "Basic " followed by the Base64 of "42:p".
        String accout = userAccount.getCustomerId() + ":" + userAccount.getPassword();
        this.headerPropertyList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode(accout.getBytes())));
    }

    /**
     * A blocking call. request() runs it off the main thread; direct callers must do the same,
     * since Android rejects network I/O on the main thread.
     */
    public Object executeService(String soapAction, String methodName, UserAccountDto userAccount, LinkedHashMap<String, String> params) throws IOException, XmlPullParserException, NullPointerException {

        setHeaderPropertyList(userAccount);
        SoapObject request = new SoapObject(nameSpace, methodName);
        // A null map sends the method with no properties. A LinkedHashMap adds properties in
        // insertion order.
        if (params != null)
            for (Map.Entry<String, String> item : params.entrySet()) {
                request.addProperty(item.getKey(), item.getValue());
            }
        this.envelope.setOutputSoapObject(request);
        httpTransport.call(soapAction, envelope, headerPropertyList);
        // Returns whatever ksoap2 parsed into bodyIn for this call.
        return envelope.bodyIn;

    }

    /**
     * Stores the arguments for doInBackground and starts the task. A second call on the same
     * instance throws, because AsyncTask allows only one execution.
     */
    public void request(String soapAction, String methodName, UserAccountDto userAccount, LinkedHashMap<String, String> params, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {
        this.soapAction = soapAction;
        this.methodName = methodName;
        this.userAccount = userAccount;
        this.params = params;
        this.callBack = callBack;
        this.execute();
    }

    public void cancelRequest() {
        // Interrupts the background thread if it is running. After cancellation AsyncTask skips
        // onPostExecute, so no callback method is called.
        this.cancel(true);
    }
}
