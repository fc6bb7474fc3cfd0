/*
 * Declares the reporting operations for a UserAccountDto. Most come in a form that returns nothing
 * and hands its outcome to an ICallBack, often next to a variant with the Service suffix, and in a
 * form that takes a Response and returns a Response. Every callback form declares IOException,
 * XmlPullParserException and NullPointerException. Among the Response-returning forms, only
 * getCallingCardUsageReportLastMonth declares them, so callers need no try block for the others.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface IReporterInteractor {
    /**
     * usageType is a free String; the interface fixes no set of allowed values, so callers must
     * pass what the implementation accepts.
     */
    void getCallingCardUsageReportLastMonthService(String usageType, UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    /**
     * This is the only Response-in, Response-out method here that declares checked I/O and XML
     * parse exceptions, so callers must catch or rethrow them.
     */
    Response getCallingCardUsageReportLastMonth(String usageType, UserAccountDto userAccount, Response response) throws IOException, XmlPullParserException, NullPointerException;

    /**
     * Both range bounds are plain strings with no declared format, and no checked exceptions are
     * declared, unlike the date-range callback methods below.
     */
    Response getUsageDailyReportWithDateFromResponse(String fromDate, String toDate, UserAccountDto userAccount, Response response);

    void findTopNotifications(UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getActiveCallingCards(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getInvoiceItems(UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getDailyUsageTraffics(UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    Response getDailyUsageTrafficsFromResponse(UserAccountDto userAccount, Response cashedResponse);

    void getDailyUsageTrafficsService(UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    /**
     * The report is selected by a contract code string as well as the account, unlike the
     * account-only subscription queries.
     */
    void getVoipCallReportLastMonthService(String contractCode, UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    Response getVoipCallReportLastMonthResponse(String contractCode, UserAccountDto userAccount, Response cashedResponse);

    void getActiveCallingCardsService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    /**
     * The date bounds arrive as strings, as in the Service variant below, so both must use the
     * same format the implementation parses.
     */
    void getDailyUsageTrafficsWithDate(String fromDateInString, String toDateInString, UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getDailyUsageTrafficsWithDateService(String fromDateInString, String toDateInString, UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getVoipCallReportLastMonth(String contractCode, UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getVoipSubscriptions(UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    Response getVoipSubscriptionsFromResponse(UserAccountDto userAccount, Response response);

    void getVoipSubscriptionsService(UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getKasperskySubscriptions(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    Response getKasperskySubscriptionsFromResponse(UserAccountDto userAccountDto, Response cashedResponse);

    void getKasperskySubscriptionsService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getInvoiceItemsService(UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    Response getInvoiceItemsFromResponse(UserAccountDto userAccount, Response cashedResponse);

    Response findTopNotificationsFromResponse(UserAccountDto userAccount, Response cashedResponse);

    void findTopNotificationsService(UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    /**
     * Pairs with the two callback forms of the active calling card query above, taking an existing
     * Response instead of an ICallBack.
     */
    Response getActiveCallingCardsFromResponse(UserAccountDto userAccountDto, Response cashedResponse);
}
