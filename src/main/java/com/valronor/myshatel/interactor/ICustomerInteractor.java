/*
 * Declares customer operations of three kinds. The *Service methods send a web request and report
 * the raw reply to an ICallBack. The *Response methods turn such a reply into a Response and store
 * the parsed customer. Callback methods such as getCustomer chain the two. The remaining methods
 * work on locally stored customers and return their results directly. exitFromAccount is the only
 * method declared to throw any Exception.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public interface ICustomerInteractor {
    /**
     * Takes the raw reply of getCustomerSummerizeInfoService and returns a Response whose data is
     * the customer on success.
     */
    Response getCustomerFromResponse(UserAccountDto userAccountDto, Response response);

    void getCustomer(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException;

    void getCustomerOfficeInfo(UserAccountDto userAccountDto, CustomerDto customerDto, ICallBack callBack) throws IOException, XmlPullParserException;

    Response getCustomerOfficeInfoSOResponse(UserAccountDto userAccountDto, CustomerDto _customerDto, Response response);

    void getPaymentSerialWSO(UserAccountDto userAccountDto, CustomerDto customerDto, ICallBack callBack) throws IOException, XmlPullParserException;

    Response getPaymentSerialWSOResponse(UserAccountDto userAccountDto, CustomerDto customerDto, Response response);

    CustomerDto getCustomerFromDB(UserAccountDto userAccountDto);

    CustomerDto getCustomerDefault();

    List<CustomerDto> getCustomers();

    void deleteCustomer(CustomerDto customer);

    void addCustomer(UserAccountDto userAccountDto, Response response);

    /**
     * Declared to throw Exception, though CustomerInteractor catches everything inside its
     * version.
     */
    void exitFromAccount() throws Exception;

    void getCustomerSummerizeInfoService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getCustomerOfficeInfoService(UserAccountDto userAccountDto , ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getPaymentSerialWSOService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getCustomerHistoryService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

}
