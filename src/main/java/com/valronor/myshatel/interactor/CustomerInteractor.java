/*
 * Loads, stores and removes customer records, asking the web service when the local copy is stale
 * and falling back to the local database when the request fails. Each of getCustomer,
 * getCustomerOfficeInfo and getPaymentSerialWSO sends a request through a matching *Service
 * method. It then hands the raw reply to a matching *Response method, which parses it with
 * JsonParser, stores the result through CustomerDAL and wraps it in a Response. Timestamps kept
 * per TimeStampType decide whether the cached customer or office info is still valid. Office info
 * reads its request parameters and cache check from ApplicationData.customerSummerizeInfo, so that
 * must be set before it is requested.
 */
package com.Valronor.myshatel.interactor;

import android.util.Log;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.dataLayer.CustomerDAL;
import com.Valronor.myshatel.dataLayer.ICustomerDAL;
import com.Valronor.myshatel.dataLayer.IUserAccountDAL;
import com.Valronor.myshatel.dataLayer.TimeStampDAL;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.parsers.JsonParser;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.Route;
import com.Valronor.myshatel.utility.enumtype.TaskResult;
import com.Valronor.myshatel.utility.enumtype.TimeStampType;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Eager singleton. timeStampInteractor and customerDAL are shared fields reassigned by several
 * methods, so each holds whatever was set last. timeStampInteractor is assigned in
 * getCustomerFromResponse and addCustomer.
 */
public class CustomerInteractor implements ICustomerInteractor {

    private static CustomerInteractor customerInteractor = new CustomerInteractor();
    private ITimeStamp timeStampInteractor;
    private ICustomerDAL customerDAL;

    private CustomerInteractor(){}

    public static CustomerInteractor getInstance(){
        return  customerInteractor;
    }

    @Override
    public Response getCustomerFromResponse(UserAccountDto userAccountDto, Response response) {

        // Fresh DAL and timestamp helpers are built on every call and overwrite the shared fields.
        timeStampInteractor = new TimeStampInteractor(new TimeStampDAL());
        IUserAccountInteractor userAccountInteractor = UserAccountInteractor.getInstance();
        customerDAL = new CustomerDAL();

        Response taskResponse ;
        try {
            CustomerDto customer = JsonParser.getInstance().getParseCustomerInfo(response.getData());

            if (customer.getCustomerId() == null) return new Response(TaskResult.NULL);

            // The customer is saved first, then the account gets the customer's id and is saved,
            // and the CUSTOMER timestamp is written last; if an earlier step throws, the timestamp
            // is left unchanged.
            customerDAL.insertOrUpdate(customer);

            // This changes the caller's own userAccountDto, which getCustomer reads again
            // afterwards for its second timestamp write.
            userAccountDto.setCustomerId(customer.getCustomerId());

            userAccountInteractor.addUserAccount(userAccountDto);

            timeStampInteractor.insertOrUpdateTimeStamp(TimeStampType.CUSTOMER,customer.getCustomerId());

            // A parsed customer without an id gives NULL before anything is stored.
            taskResponse = customer.getCustomerId()!= null ? new Response(TaskResult.SUCCESS, customer) : new Response(TaskResult.NULL);
        }
        catch (Exception e) {
            Log.d("testing"," >>>>>> " + e.getMessage());
            // Every failure, whether in parsing or storing, is reported as NULL with the exception
            // text and is never thrown, so callers cannot tell a bad reply from a storage error by
            // the TaskResult.
            taskResponse = new Response(TaskResult.NULL , e.toString()  + "->" + e.getMessage());
        }
        return  taskResponse;
    }

    @Override
    public void getCustomer(final UserAccountDto userAccountDto, final ICallBack callBack) throws IOException, XmlPullParserException {
        // Declared final so the anonymous callback below can reuse the same helper for its
        // timestamp write.
        final ITimeStamp timeStamp = new TimeStampInteractor( new TimeStampDAL());

        // A valid CUSTOMER timestamp skips the network and answers from the database; otherwise
        // the service is asked, and on a service error the database is the fallback, so an older
        // local copy can still be returned as SUCCESS.
        if (!timeStamp.isValidTimeDB(TimeStampType.CUSTOMER)){
            getCustomerSummerizeInfoService(userAccountDto, new ICallBack() {
                @Override
                public void onSuccess(Response response) throws IOException, XmlPullParserException {

                    Response customerResponse = CustomerInteractor.this.getCustomerFromResponse(userAccountDto , response);
                    // This stamps again using the id held by userAccountDto, only when a customer
                    // came back. The result reaches onSuccess whether it is SUCCESS or NULL.
                    if (customerResponse.getData() instanceof CustomerDto)
                        timeStamp.insertOrUpdateTimeStamp(TimeStampType.CUSTOMER,userAccountDto.getCustomerId());
                    callBack.onSuccess(customerResponse);
                }

                @Override
                public void onError(Response response) throws IOException, XmlPullParserException {
                    setCustomerFromDb(userAccountDto , callBack);
                }
            });
        }
        else {
            setCustomerFromDb( userAccountDto , callBack);
        }

    }

    /**
     * Requires ApplicationData.customerSummerizeInfo to be non-null. When the cache is valid and
     * both fields are present, onSuccess receives the cached info with SUCCESS.
     */
    @Override
    public void getCustomerOfficeInfo( final UserAccountDto userAccountDto,final CustomerDto customerDto, final ICallBack callBack) throws IOException, XmlPullParserException {

        final ITimeStamp timestamp = new TimeStampInteractor(new TimeStampDAL());

        // Only go to the service when the cached office info is stale or incomplete
        if (!timestamp.isValidTimeDB(TimeStampType.EXTRAINFO) || ApplicationData.customerSummerizeInfo.getOfficeCSEmail() == null || ApplicationData.customerSummerizeInfo.getPaymentSerial() == null){
            getCustomerOfficeInfoService(userAccountDto, new ICallBack() {
                @Override
                public void onSuccess(Response response) throws IOException, XmlPullParserException {

                    Response extraInfoResponse = CustomerInteractor.this.getCustomerOfficeInfoSOResponse(userAccountDto, customerDto, response);

                    callBack.onSuccess(extraInfoResponse);
                }

                @Override
                public void onError(Response response) throws IOException, XmlPullParserException {
                    callBack.onError(response);
                }
            });
        }
        else {
            // The cached object is returned as is; customerDto is not used on this path.
            callBack.onSuccess(new Response(TaskResult.SUCCESS , ApplicationData.customerSummerizeInfo));
        }
    }

    @Override
    public void getPaymentSerialWSO(final UserAccountDto userAccountDto,final CustomerDto customerDto, final ICallBack callBack) throws IOException, XmlPullParserException {

        ITimeStamp timeStamp = new TimeStampInteractor(new TimeStampDAL());

            // Unlike the other two callback methods, this always calls the service, with no cache
            // check and no database fallback, so a service error reaches onError unchanged.
            getPaymentSerialWSOService(userAccountDto, new ICallBack() {
                @Override
                public void onSuccess(Response response) throws IOException, XmlPullParserException {

                    Response peimentResponse = CustomerInteractor.this.getPaymentSerialWSOResponse(userAccountDto, customerDto, response);

                    callBack.onSuccess(peimentResponse);
                }

                @Override
                public void onError(Response response) throws IOException, XmlPullParserException {
                    callBack.onError(response);
                }
            });
    }

    /**
     * The database result decides the callback: a stored customer gives onSuccess with SUCCESS,
     * while null gives onError with FAILED, never an empty success.
     */
    private void setCustomerFromDb(UserAccountDto userAccountDto , ICallBack callBack) throws IOException, XmlPullParserException {

        CustomerDto customerDto = getCustomerFromDB( userAccountDto );
        if (customerDto != null){
            callBack.onSuccess( new Response(TaskResult.SUCCESS , customerDto ));
        }else {
            callBack.onError(new Response(TaskResult.FAILED));
        }
    }

    @Override
    public Response getCustomerOfficeInfoSOResponse(UserAccountDto userAccountDto, CustomerDto _customerDto, Response response) {
        Response taskResponse ;
        ICustomerDAL customerDAL = new CustomerDAL();
        try {

            // The parser receives _customerDto together with the raw data, and its result is what
            // gets stored and returned.
            CustomerDto result = JsonParser.getInstance().getCustomerOfficeInfoParser(response.getData() , _customerDto);


            customerDAL.insertOrUpdate(result);

            // A null result gives NULL; an IOException maps to TIMEOUT and an
            // XmlPullParserException to FAILED, both carrying the exception text and message
            // joined by "->".
            taskResponse = result != null ? new Response(TaskResult.SUCCESS , result ) : new Response(TaskResult.NULL);

        } catch (IOException e) {
            e.printStackTrace();
            taskResponse = new Response(TaskResult.TIMEOUT , e.toString()  + "->" + e.getMessage());
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            taskResponse = new Response(TaskResult.FAILED , e.toString()  + "->" + e.getMessage());
        }
        return  taskResponse;
    }


    @Override
    public Response getPaymentSerialWSOResponse(UserAccountDto userAccountDto, CustomerDto customerDto, Response response) {

        Response taskResponse ;
        ICustomerDAL customerDAL = new CustomerDAL();
        try {

            CustomerDto result = JsonParser.getInstance().getPaymentSerialParser(response.getData() , customerDto);

            customerDAL.insertOrUpdate(result);

            // Same mapping as getCustomerOfficeInfoSOResponse, except that the TIMEOUT and FAILED
            // responses here carry no exception text.
            taskResponse = result != null ? new Response(TaskResult.SUCCESS , result ) : new Response(TaskResult.NULL);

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
    public CustomerDto getCustomerFromDB(UserAccountDto userAccountDto ) {

        customerDAL = new CustomerDAL();
        // The lookup is keyed by the whole userAccountDto, and the result may be null, which
        // setCustomerFromDb turns into FAILED.
        CustomerDto customerDto = customerDAL.find(userAccountDto);
        return  customerDto;

    }

    @Override
    public CustomerDto getCustomerDefault() {
        CustomerDto dto = null;
        try {
            customerDAL = new CustomerDAL();
            dto = customerDAL.findByDefaultCustomer();
            // Copies the default customer's id into ApplicationData.account; a null dto makes
            // getCustomerId throw, which the catch turns into a null return.
            ApplicationData.account.setCustomerId(dto.getCustomerId());
        }
        catch (Exception e){
            e.printStackTrace();
            dto = null;
        }
        return dto;
    }

    @Override
    public List<CustomerDto> getCustomers() {
       customerDAL = new CustomerDAL();

        return customerDAL.findAll();
    }

    @Override
    public void deleteCustomer(CustomerDto customer) {

        customerDAL = new CustomerDAL();
        customerDAL.delete(customer);
    }

    @Override
    public void addCustomer(UserAccountDto userAccountDto , Response response) {
        customerDAL = new CustomerDAL();
        timeStampInteractor = new TimeStampInteractor(new TimeStampDAL());
        try {

            // Unlike getCustomerFromResponse, this saves the account directly through
            // UserAccountDAL without copying the customer id into it, and it only logs errors, so
            // the caller cannot tell whether anything was stored.
            userAccountDto.setDefault_user("0");
            CustomerDto customer = JsonParser.getInstance().getParseCustomerInfo(response.getData());
            IUserAccountDAL userAccountDAL = new UserAccountDAL();

            // Parsing happens before any write, so a parse failure stores nothing, while a failure
            // after this line leaves the account saved without its customer or timestamp.
            userAccountDAL.insertOrUpdate(userAccountDto);
            customerDAL.insertOrUpdate(customer);

            timeStampInteractor.insertOrUpdateTimeStamp(TimeStampType.CUSTOMER,customer.getCustomerId());

            Log.d("testing","i get customer from webService");
        }
        catch (Exception e) {
            Log.d("testing"," >>>>>> " + e.getMessage());
        }
    }

    @Override
    public void exitFromAccount() {
        try {
            IUserAccountDAL userAccountDAL = new UserAccountDAL();
            // Stored default flags are cleared before the in-memory data is reset; any exception
            // is caught here, so callers never see one even though the interface declares throws
            // Exception.
            userAccountDAL.updateAllUserDefaults();
            ApplicationData.resetData();
        }
        catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public void getCustomerSummerizeInfoService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {
        String soapAction = Route.CustomerSummerizeInfoSOv2.getSoapAction();
        String methodName = Route.CustomerSummerizeInfoSOv2.getMethodName();


        new BaseMyValronorService().request(soapAction,methodName,userAccountDto,null,callBack);

    }

    @Override
    public void getCustomerOfficeInfoService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {

        String soapAction = Route.CustomerOfficeInfoSO.getSoapAction();
        String methodName = Route.CustomerOfficeInfoSO.getMethodName();


        // LinkedHashMap keeps insertion order, so cityId comes before corporationPartId when the
        // map is iterated; both values come from ApplicationData.customerSummerizeInfo, which must
        // be non-null.
        LinkedHashMap<String , String> params = new LinkedHashMap<>();
        params.put("cityId" , String.valueOf(ApplicationData.customerSummerizeInfo.getCityId()));
        Log.i("TESTEXTRAINFO1", "cityId: " + ApplicationData.customerSummerizeInfo.getCityId() );
        params.put("corporationPartId" , String.valueOf(ApplicationData.customerSummerizeInfo.getCorporationPartId()));
        Log.i("TESTEXTRAINFO1", "corporationPartId: " + ApplicationData.customerSummerizeInfo.getCorporationPartId() );
        new BaseMyValronorService().request(soapAction,methodName,userAccountDto,params, callBack);

    }

    @Override
    public void getPaymentSerialWSOService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {

        String soapAction = Route.PaymentSerialWSO.getSoapAction();
        String methodName = Route.PaymentSerialWSO.getMethodName();

        new BaseMyValronorService().request(soapAction,methodName,userAccountDto, null, callBack);

    }

    @Override
    public void getCustomerHistoryService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {
        String soapAction = Route.GetCustomerHistory.getSoapAction();
        String methodName = Route.GetCustomerHistory.getMethodName();

        BaseMyValronorService service = new BaseMyValronorService();

        // Nothing here reads or stores the history; the raw reply goes straight to the caller's
        // callback.
        service.request(soapAction,methodName,userAccountDto,null, callBack);
    }
}
