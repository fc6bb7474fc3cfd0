/*
 * Fetches the customer's account reports from the web service and turns each raw response into
 * parsed data, which it also stores on shared static fields of ApplicationData. Most reports
 * follow one path. A *Service method picks a Route and hands BaseMyValronorService a callback. The
 * public method wraps the caller's callback so that, on success, the raw response first goes
 * through the matching *FromResponse parser, while errors reach the caller unchanged. Daily usage
 * traffic is the only report that is also written to the local store, where it replaces the
 * customer's previous rows and records a refresh time stamp.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.dataLayer.ITrafficDAL;
import com.Valronor.myshatel.dataLayer.TimeStampDAL;
import com.Valronor.myshatel.dataLayer.TrafficDAL;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.DailyUsageTrafficDto;
import com.Valronor.myshatel.model.dto.FinanceItemDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.parsers.JsonParser;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.Route;
import com.Valronor.myshatel.utility.enumtype.TaskResult;
import com.Valronor.myshatel.utility.enumtype.TimeStampType;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One shared instance serves every caller. Its two fields are filled only by
 * getDailyUsageTrafficsFromResponse, so their values are whatever that method last created.
 */
public class ReporterInteractor implements IReporterInteractor {
    /**
     * Created eagerly when the class loads. The constructor is private, so getInstance is the only
     * way to reach an instance.
     */
    private static ReporterInteractor reporterInteractor = new ReporterInteractor();
    /**
     * Local store for daily traffic rows. It is replaced with a fresh TrafficDAL on each call of
     * getDailyUsageTrafficsFromResponse, and that method's catch block reads it.
     */
    private ITrafficDAL<DailyUsageTrafficDto> dailyUsageTrafficDAL;
    private TimeStampInteractor timeStampInteractor;


    private ReporterInteractor() {
    }

    public static ReporterInteractor getInstance() {
        return reporterInteractor;
    }



    @Override
    public Response getDailyUsageTrafficsFromResponse(UserAccountDto userAccountDto, final Response response) {
        // Both helpers are created before the try block, so the catch block can still query the
        // store when parsing or saving throws.
        dailyUsageTrafficDAL = new TrafficDAL();
        timeStampInteractor = new TimeStampInteractor(new TimeStampDAL());
        List<DailyUsageTrafficDto> dailyUsageTraffics;
        try {
            // If parsing throws here, nothing has been deleted yet, and the catch block returns
            // the rows already stored for this customer.
            dailyUsageTraffics= JsonParser.getInstance().getParseDailyUsageTraffics(response.getData());
            // The customer's old rows are deleted before the new ones are inserted, so days
            // missing from the new response do not stay in the store. If an insert later throws,
            // the catch returns only the rows written so far.
            List<DailyUsageTrafficDto> oldDailyUsageTraffics = dailyUsageTrafficDAL.findById(userAccountDto.getCustomerId());
            for (DailyUsageTrafficDto old : oldDailyUsageTraffics) {
                dailyUsageTrafficDAL.delete(old);
            }
            for (DailyUsageTrafficDto item : dailyUsageTraffics) {
                dailyUsageTrafficDAL.insertOrUpdate(item);
            }
            // The time stamp is keyed by ApplicationData.account's customer id, not by the
            // userAccountDto argument. TimeStampInteractor.isValidTimeDB later uses the TRAFFIC
            // stamp to judge whether this data is still fresh.
            timeStampInteractor.insertOrUpdateTimeStamp(TimeStampType.TRAFFIC, ApplicationData.account.getCustomerId());

            // Sorts in place, ascending by the natural compareTo of getDate. This happens after
            // the rows are saved, so only the returned and published list is in date order.
            Collections.sort(dailyUsageTraffics, new Comparator<DailyUsageTrafficDto>() {
                @Override
                public int compare(DailyUsageTrafficDto T1, DailyUsageTrafficDto T2) {
                    return T1.getDate().compareTo(T2.getDate());
                }
            });
            // The sorted list is published for other screens, and the same list object goes into
            // the SUCCESS response.
            ApplicationData.dailyUsageTraffics = dailyUsageTraffics;
            return (new Response(TaskResult.SUCCESS,dailyUsageTraffics));
    } catch(Exception ex){

        // On failure fall back to the traffic stored locally
        dailyUsageTraffics=dailyUsageTrafficDAL.findById(userAccountDto.getCustomerId());
        // FAILED still carries data: the last stored rows for this customer, so the caller can
        // show the saved report. If this query throws too, the exception leaves the method.
        return (new Response(TaskResult.FAILED,dailyUsageTraffics));

    }
    }

    /**
     * Parses the date-range daily report from the raw response alone and stores it in
     * ApplicationData.usageDailyWithDateReportDtos.
     */
    @Override
    public Response getUsageDailyReportWithDateFromResponse(String tempFromDate, String tempToDate, UserAccountDto userAccountDto, final Response response) {
            try {
                // The shared field is assigned only when parsing succeeds. On failure it keeps its
                // previous value.
                ApplicationData.usageDailyWithDateReportDtos = JsonParser.getInstance().getParseUsageDailyReportWhitDate(response.getData());
                return (new Response(TaskResult.SUCCESS, ApplicationData.usageDailyWithDateReportDtos));
        }catch (IOException t) {
            return (new Response(TaskResult.TIMEOUT));
        } catch (Exception ex) {
            return (new Response(TaskResult.FAILED));

        }
    }

    /**
     * Parses finance items and splits them into payments and invoices, held in two shared lists,
     * while the full list is kept separately.
     */
    @Override
    public Response getInvoiceItemsFromResponse(UserAccountDto userAccountDto, final Response response) {
        try {
            List<FinanceItemDto> FinanceItemsDto = null;
            FinanceItemsDto = JsonParser.getInstance().getParseInvoiceItems(response.getData());
            // Items with a payment number are payments, the rest are invoices
            ApplicationData.FinancailPayments.clear();
            ApplicationData.FinancailInvoices.clear();
            for (FinanceItemDto financeItem : FinanceItemsDto) {
                // A payment number of "-" marks an invoice. Both lists are emptied above, so a new
                // fetch replaces their items. A null payment number throws part way through,
                // leaving the lists partly filled and returning FAILED.
                if (!financeItem.getPaymentNumber().equals("-"))
                    ApplicationData.FinancailPayments.add(financeItem);
                else
                    ApplicationData.FinancailInvoices.add(financeItem);
            }
            // The full list is published only after the split succeeds. On failure FinanceItemsDto
            // keeps its old value, but the two split lists may already have been emptied or partly
            // filled.
            ApplicationData.FinanceItemsDto = FinanceItemsDto;
            return (new Response(TaskResult.SUCCESS, ApplicationData.FinanceItemsDto));
        } catch (Exception ex) {
            return (new Response(TaskResult.FAILED));
        }
    }

    /**
     * Same pattern as the other parsers. The shared KasperskySubscriptionsDto is set only on
     * success, IOException becomes TIMEOUT, and other exceptions become FAILED.
     */
    @Override
    public Response getKasperskySubscriptionsFromResponse(UserAccountDto userAccountDto, final Response response) {
        try {
            ApplicationData.KasperskySubscriptionsDto = JsonParser.getInstance().getParseKasperskySubscriptions(response.getData());
            return (new Response(TaskResult.SUCCESS, ApplicationData.KasperskySubscriptionsDto));
        } catch (IOException t) {
            return (new Response(TaskResult.TIMEOUT));
        } catch (Exception ex) {
            return (new Response(TaskResult.FAILED));
        }
    }

    /**
     * Parses VoIP subscriptions into ApplicationData.VoipSubscriptionsDto. IOException maps to
     * TIMEOUT and other exceptions to FAILED.
     */
    @Override
    public Response getVoipSubscriptionsFromResponse(UserAccountDto userAccountDto, Response response) {
        try {
            ApplicationData.VoipSubscriptionsDto = JsonParser.getInstance().getParseVoipSubscriptions(response.getData());
            return (new Response(TaskResult.SUCCESS, ApplicationData.VoipSubscriptionsDto));
        } catch (IOException t) {
            return (new Response(TaskResult.TIMEOUT));
        }catch (Exception ex) {
            return (new Response(TaskResult.FAILED));
        }
    }

    /**
     * Parses active calling cards into ApplicationData.CallingCardSubscriptionsDto, using the same
     * TIMEOUT and FAILED mapping.
     */
    @Override
    public Response getActiveCallingCardsFromResponse(UserAccountDto userAccountDto,final Response response) {
        try {
            ApplicationData.CallingCardSubscriptionsDto = JsonParser.getInstance().getParseActiveCallingCards(response.getData());
            return (new Response(TaskResult.SUCCESS,ApplicationData.CallingCardSubscriptionsDto));
        }catch (IOException t) {
            return (new Response(TaskResult.TIMEOUT));
        } catch (Exception ex) {
            return (new Response(TaskResult.FAILED));
        }
    }

    /**
     * Sends the request, then on success hands the caller the parsed Response instead of the raw
     * one. Errors are forwarded untouched, so the caller's onError receives the service's own
     * Response.
     */
    @Override
    public void getActiveCallingCards(final UserAccountDto userAccountDto, final ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {
        getActiveCallingCardsService(userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                callBack.onSuccess(getActiveCallingCardsFromResponse(userAccountDto,response));
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                callBack.onError(response);
            }
        });
    }



    /**
     * Unlike most parsers here, every exception, IOException included, maps to FAILED, so this
     * report never yields TIMEOUT.
     */
    @Override
    public Response getVoipCallReportLastMonthResponse(String voipUserName, UserAccountDto userAccountDto, final Response response) {
        try {
            ApplicationData.CDRsDto = JsonParser.getInstance().getParseVoipCallReportLastMonth(response.getData());
            return (new Response(TaskResult.SUCCESS, ApplicationData.CDRsDto));
        } catch (Exception ex) {
           return (new Response(TaskResult.FAILED));
        }
    }

    /**
     * The throws clause is wider than needed: parse errors are caught inside, with IOException
     * mapped to TIMEOUT and all others to FAILED.
     */
    @Override
    public Response getCallingCardUsageReportLastMonth(String callingCardUserName, UserAccountDto userAccountDto, final Response response) throws IOException, XmlPullParserException, NullPointerException {
        try {
            ApplicationData.VoiceSessionsDto = JsonParser.getInstance().getParseCallingCardUsageReportLastMonth(response.getData());
            return (new Response(TaskResult.SUCCESS, ApplicationData.VoiceSessionsDto));
        }catch (IOException t) {
            return (new Response(TaskResult.TIMEOUT));
        }catch (Exception ex) {
            return (new Response(TaskResult.FAILED));
        }
    }

    /**
     * Parses the top notifications into ApplicationData.notificationDto. IOException maps to
     * TIMEOUT and other exceptions to FAILED.
     */
    @Override
    public Response findTopNotificationsFromResponse(UserAccountDto userAccountDto, final Response response) {
        try {
            ApplicationData.notificationDto = JsonParser.getInstance().getParseTopNotifications(response.getData());
            return (new Response(TaskResult.SUCCESS, ApplicationData.notificationDto));
        }catch (IOException t) {
            return (new Response(TaskResult.TIMEOUT));

        } catch (Exception ex) {
            return (new Response(TaskResult.FAILED));

        }
    }

    /**
     * The FindTopNotifications route needs only the account, so null is passed in place of a
     * parameter map.
     */
    @Override
    public void findTopNotificationsService(UserAccountDto userAccountDto, ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.FindTopNotifications.getSoapAction();
        String METHOD_NAME = Route.FindTopNotifications.getMethodName();
        new BaseMyValronorService().request(SOAP_ACTION, METHOD_NAME, userAccountDto,null, iCallBack);
    }

    /**
     * Wraps the callback so that a successful response is parsed by
     * findTopNotificationsFromResponse before the caller sees it.
     */
    @Override
    public void findTopNotifications(final UserAccountDto userAccountDto, final ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException {
        findTopNotificationsService(userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                callBack.onSuccess(findTopNotificationsFromResponse(userAccountDto,response));
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                callBack.onError(response);
            }
        });
    }

    /**
     * Uses the GetUsageDailyReport route with no extra parameters. The account alone selects the
     * data.
     */
    @Override
    public void getDailyUsageTrafficsService(UserAccountDto userAccountDto, ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.GetUsageDailyReport.getSoapAction();
        String METHOD_NAME = Route.GetUsageDailyReport.getMethodName();
        new BaseMyValronorService().request(SOAP_ACTION, METHOD_NAME, userAccountDto,null, iCallBack);
    }

    /**
     * On success the response goes through getDailyUsageTrafficsFromResponse, which can itself
     * yield FAILED with stored rows. That result still reaches the caller through onSuccess, so
     * callers must check the Response's TaskResult.
     */
    @Override
    public void getDailyUsageTraffics(final UserAccountDto userAccountDto, final ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        getDailyUsageTrafficsService(userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                final Response iCallback = getDailyUsageTrafficsFromResponse(userAccountDto,response);
                iCallBack.onSuccess(iCallback);
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                iCallBack.onError(response);
            }
        });

        }

    /**
     * LinkedHashMap keeps insertion order, so fromDate is added before toDate and the request
     * receives them in that order. Both strings are passed as given, without any format check.
     */
    @Override
    public void getDailyUsageTrafficsWithDateService(String fromDate, String toDate, UserAccountDto userAccountDto, ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.GetDailyReportV2.getSoapAction();
        String METHOD_NAME = Route.GetDailyReportV2.getMethodName();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fromDate", fromDate);
        params.put("toDate", toDate);
        new BaseMyValronorService().request(SOAP_ACTION,METHOD_NAME, userAccountDto, params, iCallBack);

    }
    /**
     * Success is routed to getUsageDailyReportWithDateFromResponse, so the result lands in
     * usageDailyWithDateReportDtos, not in dailyUsageTraffics, and nothing is written to the local
     * store.
     */
    @Override
    public void getDailyUsageTrafficsWithDate(final String fromDate, final String toDate, final UserAccountDto userAccountDto, final ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        getDailyUsageTrafficsWithDateService(fromDate, toDate, userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                iCallBack.onSuccess(getUsageDailyReportWithDateFromResponse(fromDate,toDate,userAccountDto,response));
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                iCallBack.onError(response);
            }
        });
    }

    /**
     * GetFinanceItems returns payments and invoices together. getInvoiceItemsFromResponse
     * separates them.
     */
    @Override
    public void getInvoiceItemsService(UserAccountDto userAccountDto, ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.GetFinanceItems.getSoapAction();
        String METHOD_NAME = Route.GetFinanceItems.getMethodName();
        new BaseMyValronorService().request(SOAP_ACTION, METHOD_NAME, userAccountDto,null, iCallBack);

    }

    /**
     * A parse failure still arrives through onSuccess, as a FAILED Response.
     */
    @Override
    public void getInvoiceItems(final UserAccountDto userAccountDto, final ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        getInvoiceItemsService(userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                iCallBack.onSuccess(getInvoiceItemsFromResponse(userAccountDto,response));
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                iCallBack.onError(response);
            }
        });
    }

    /**
     * Uses the GetKasperskySubscriptions route with only the account and no parameter map.
     */
    @Override
    public void getKasperskySubscriptionsService(UserAccountDto userAccountDto, ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.GetKasperskySubscriptions.getSoapAction();
        String METHOD_NAME =Route.GetKasperskySubscriptions.getMethodName();
        new BaseMyValronorService().request(SOAP_ACTION, METHOD_NAME, userAccountDto,null, iCallBack);

    }

    /**
     * Wraps the callback so getKasperskySubscriptionsFromResponse runs before the caller is
     * notified.
     */
    @Override
    public void getKasperskySubscriptions(final UserAccountDto userAccountDto, final ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        getKasperskySubscriptionsService(userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                iCallBack.onSuccess(getKasperskySubscriptionsFromResponse(userAccountDto,response));
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                iCallBack.onError(response);
            }
        });
    }

    /**
     * Uses the GetVoipSubscriptions route with only the account and no parameter map.
     */
    @Override
    public void getVoipSubscriptionsService(UserAccountDto userAccountDto, ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION =Route.GetVoipSubscriptions.getSoapAction();
        String METHOD_NAME = Route.GetVoipSubscriptions.getMethodName();
        new BaseMyValronorService().request(SOAP_ACTION, METHOD_NAME,  userAccountDto,null, iCallBack);
    }

    /**
     * Wraps the callback so getVoipSubscriptionsFromResponse runs before the caller is notified.
     */
    @Override
    public void getVoipSubscriptions(final UserAccountDto userAccountDto, final ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        getVoipSubscriptionsService(userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                iCallBack.onSuccess(getVoipSubscriptionsFromResponse(userAccountDto,response));
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                iCallBack.onError(response);
            }
        });
    }

    /**
     * Called by getActiveCallingCards, which parses the successful response.
     */
    @Override
    public void getActiveCallingCardsService(UserAccountDto userAccountDto, ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.GetActiveCallingCards.getSoapAction();
        String METHOD_NAME =Route.GetActiveCallingCards.getMethodName();
        new BaseMyValronorService().request(SOAP_ACTION, METHOD_NAME, userAccountDto,null, iCallBack);

    }

    /**
     * The VoIP user name is sent under the key "accountId", which is not the same as the customer
     * id carried by userAccountDto.
     */
    @Override
    public void getVoipCallReportLastMonthService(String voipUserName, UserAccountDto userAccountDto, ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.GetVoipCallReportLastMonth.getSoapAction();
        String METHOD_NAME = Route.GetVoipCallReportLastMonth.getMethodName();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("accountId", voipUserName);
        new BaseMyValronorService().request(SOAP_ACTION, METHOD_NAME, userAccountDto, params, iCallBack);

    }

    /**
     * On success the response is parsed by getVoipCallReportLastMonthResponse. A parse failure
     * reaches the caller through onSuccess as FAILED.
     */
    @Override
    public void getVoipCallReportLastMonth(final String voipUserName, final UserAccountDto userAccountDto, final ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        getVoipCallReportLastMonthService(voipUserName, userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                iCallBack.onSuccess(getVoipCallReportLastMonthResponse(voipUserName,userAccountDto,response));
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                iCallBack.onError(response);
            }
        });
    }

    /**
     * The calling card user name is sent under the key "callingCardUsername". The raw response
     * reaches the caller's callback unparsed, because no wrapper here passes it to
     * getCallingCardUsageReportLastMonth.
     */
    @Override
    public void getCallingCardUsageReportLastMonthService(String callingCaredUserName, UserAccountDto userAccountDto, ICallBack iCallBack) throws IOException, XmlPullParserException, NullPointerException {
        String SOAP_ACTION = Route.GetCallingCardUsageReportLastMonth.getSoapAction();
        String METHOD_NAME = Route.GetCallingCardUsageReportLastMonth.getMethodName();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("callingCardUsername",callingCaredUserName);
        new BaseMyValronorService().request(SOAP_ACTION, METHOD_NAME, userAccountDto, params, iCallBack);

    }
}
