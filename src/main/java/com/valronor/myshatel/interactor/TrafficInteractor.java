/*
 * Fetches a customer's current and expired traffic packages from the web service, parses the
 * replies with JsonParser, and keeps the results in the database and in the shared ApplicationData
 * lists. getCurrentTrafficPackage is the entry for current packages. It checks the DOMAINTRAFFIC
 * timestamp: when that is not valid it calls the service, stores the parsed packages and renews
 * the timestamp, and otherwise, or when the service reports an error, it answers from the stored
 * domain packages. Expired packages go through getExpireTrafficPackages, which sends the page
 * offset to the service and parses the reply before the caller's callback sees it. Depending on
 * the path, callers receive a list of TrafficPackageDto or of TrafficDomainPackageDto inside the
 * Response.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.dataLayer.ICustomerDAL;
import com.Valronor.myshatel.dataLayer.ITrafficPackageDAL;
import com.Valronor.myshatel.dataLayer.TimeStampDAL;
import com.Valronor.myshatel.dataLayer.TrafficPckageDAL;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.TrafficDomainPackageDto;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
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

public class TrafficInteractor implements ITrafficInteractor {

    private ICustomerDAL customerDAL;
    private ITimeStamp timeStampInteractor;
    /**
     * Created eagerly when the class loads; the private constructor below leaves getInstance as
     * the only way to reach it.
     */
    private static TrafficInteractor trafficInteractor = new TrafficInteractor();


    private TrafficInteractor() {

    }

    public static TrafficInteractor getInstance() {
        return trafficInteractor;
    }

    @Override
    public Response getCurrentTrafficPackages(UserAccountDto userAccountDto, Response response) {

        // A new DAL is built on every call, so no database state is held by this singleton.
        ITrafficPackageDAL trafficPackageDAL = new TrafficPckageDAL();

        // The stored list is read before parsing so it can still be returned as the FAILED payload
        // if parsing throws or yields nothing.
        List<TrafficPackageDto> trafficPackageDtoDBList = trafficPackageDAL.findAll(userAccountDto.getCustomerId());
        Response response1;
        try {
            // Any exception from parsing is caught below and turned into FAILED carrying the
            // stored list, so this method never throws.
            List<TrafficPackageDto> trafficPackageDtos = JsonParser.getInstance().getParseCurrentTrafficPackages(userAccountDto, response.getData());
            // An empty parse counts as failure. For example, if the server reply parses to zero
            // packages, the caller gets FAILED with whatever was already stored, and the stored
            // rows are left alone.
            if (trafficPackageDtos.size() > 0) {
                // Guards the empty-table case; only the first stored package is passed to delete.
                if (trafficPackageDtoDBList != null && trafficPackageDtoDBList.size() > 0)
                    trafficPackageDAL.delete(trafficPackageDtoDBList.get(0));
                for (TrafficPackageDto trafficPackageDto : trafficPackageDtos)
                    trafficPackageDAL.insert(trafficPackageDto);
                // Replaces the shared list reference rather than filling the old list, so code
                // holding the previous list keeps the old contents.
                ApplicationData.trafficPackages = trafficPackageDtos;
                response1 = new Response(TaskResult.SUCCESS, ApplicationData.trafficPackages);
            } else response1 = new Response(TaskResult.FAILED, trafficPackageDtoDBList);
        } catch (Exception e) {
            response1 = new Response(TaskResult.FAILED, trafficPackageDtoDBList);
        }
        return response1;
    }

    @Override
    public List<TrafficDomainPackageDto> getCurrentTrafficDomainPackages(String customerId) throws IOException, XmlPullParserException, NullPointerException {
        ITrafficPackageDAL trafficPackageDAL = new TrafficPckageDAL();
        return trafficPackageDAL.getTrafficDomainPackages(customerId);
    }

    @Override
    public List<TrafficPackageDto> getTrafficPackageList(int trafficDomainId, String customerId) throws IOException, XmlPullParserException, NullPointerException {
        ITrafficPackageDAL trafficPackageDAL = new TrafficPckageDAL();
        return trafficPackageDAL.getTrafficPackageListById(trafficDomainId, customerId);
    }

    @Override
    public Response getExpireTrafficPackageList(int pageNumber, UserAccountDto userAccountDto, Response response) {
        Response response1;
        try {
            // Parsing happens first, so a parse failure leaves
            // ApplicationData.expireTrafficPackageDtos untouched.
            List<TrafficPackageDto> expireTrafficPackageDtos = JsonParser.getInstance().getParseExpireTrafficPackages(response.getData());
            // Clearing empties the previous list object in place before the reference is swapped,
            // so any holder of the old list sees it empty.
            if (ApplicationData.expireTrafficPackageDtos.size() > 0)
                ApplicationData.expireTrafficPackageDtos.clear();
            ApplicationData.expireTrafficPackageDtos = expireTrafficPackageDtos;
            response1 = new Response(TaskResult.SUCCESS, ApplicationData.expireTrafficPackageDtos);
        } catch (IOException e) {
            response1 = new Response(TaskResult.TIMEOUT);
        } catch (Exception e) {
            response1 = new Response(TaskResult.FAILED);
        }
        return response1;
    }

    @Override
    public void getCurrentTrafficPackagesService(final UserAccountDto userAccountDto, final ICallBack callBack) throws IOException,
            XmlPullParserException, NullPointerException {

        String soapAction = Route.FindCurrentTrafficPackages.getSoapAction();
        String methodName = Route.FindCurrentTrafficPackages.getMethodName();
        // Passing null for the parameter map means only the account data goes with this request;
        // the result arrives through callBack.
        new BaseMyValronorService().request(soapAction, methodName, userAccountDto, null, callBack);

    }

    @Override
    public void getExpireTrafficPackagesService(final int pageNumber, final UserAccountDto userAccountDto, final ICallBack callBack) throws IOException,
            XmlPullParserException, NullPointerException {

        String soapAction = Route.FindExpiredTrafficPackagesFromAAA.getSoapAction();
        String methodName = Route.FindExpiredTrafficPackagesFromAAA.getMethodName();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The page number is sent as the "firstResult" offset, so pageNumber 20 is sent as the
        // string "20"; LinkedHashMap keeps parameters in insertion order.
        params.put("firstResult", String.valueOf(pageNumber));

        new BaseMyValronorService().request(soapAction, methodName, userAccountDto, params, callBack);

    }

    @Override
    public void getExpireTrafficPackages(final int pageNumber, final UserAccountDto userAccountDto, final ICallBack callBack) throws IOException,
            XmlPullParserException, NullPointerException {

        // Wraps the caller's callback so a successful reply is parsed and cached before being
        // handed on, while errors pass through unchanged.
        getExpireTrafficPackagesService(pageNumber, userAccountDto, new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                callBack.onSuccess(getExpireTrafficPackageList(pageNumber, userAccountDto, response));
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {
                callBack.onError(response);
            }
        });
    }


    @Override
    public void getCurrentTrafficPackage(final UserAccountDto userAccountDto, final ICallBack callBack) throws IOException,
            XmlPullParserException, NullPointerException {

        // Declared final so the anonymous callback below can use it to renew the timestamp after a
        // successful fetch.
        final ITimeStamp timeStamp = new TimeStampInteractor(new TimeStampDAL());
        // A timestamp that is not valid means the cached domain packages should be refreshed from
        // the service.
        if (!timeStamp.isValidTimeDB(TimeStampType.DOMAINTRAFFIC)) {
            getCurrentTrafficPackagesService(userAccountDto, new ICallBack() {
                @Override
                public void onSuccess(Response response) throws IOException, XmlPullParserException {

                    Response result = getCurrentTrafficPackages(userAccountDto, response);
                    // The timestamp is renewed even when getCurrentTrafficPackages returns FAILED,
                    // and that FAILED result is still delivered through onSuccess.
                    timeStamp.insertOrUpdateTimeStamp(TimeStampType.DOMAINTRAFFIC, userAccountDto.getCustomerId());
                    callBack.onSuccess(result);
                }

                @Override
                public void onError(Response response) throws IOException, XmlPullParserException {
                    // Fall back to the packages stored in the database
                    try {
                        // The two checked exceptions from the database fallback are each reported
                        // to the caller as a FAILED error.
                        setCurrentTrafficPackage(userAccountDto, callBack);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callBack.onError(new Response(TaskResult.FAILED));
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                        callBack.onError(new Response(TaskResult.FAILED));
                    }
                }
            });
        } else {
            // When the timestamp is valid, no request is made and the answer comes only from the
            // database.
            setCurrentTrafficPackage(userAccountDto, callBack);
        }
    }

    /**
     * A null result from the DAL is reported through onError; an empty list still counts as
     * SUCCESS.
     */
    private void setCurrentTrafficPackage(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException {
        List<TrafficDomainPackageDto> trafficDomainPackageDtos = getCurrentTrafficDomainPackages(userAccountDto.getCustomerId());
        if (trafficDomainPackageDtos != null)
            callBack.onSuccess(new Response(TaskResult.SUCCESS, trafficDomainPackageDtos));
        else callBack.onError(new Response(TaskResult.FAILED));
    }
}
