/*
 * Talks to a SOAP web service through ksoap2 and copies each answer into the static state of
 * ApplicationData. Nearly every method follows one pattern. It builds a SoapObject from
 * this.nameSpace and a method name read from string resources. It wraps that in a .NET-style
 * envelope and adds an HTTP Basic header made from ApplicationData.Username and
 * ApplicationData.Password. Then it makes a blocking call to this.url and walks the returned
 * SoapObject into DTOs, either through setters or through the reflective setPropertyValue.
 * loginAndLoadData creates several ApplicationData lists that later methods clear and refill, so
 * it must run before those methods. Most failures are caught and dropped, so callers see only what
 * was stored before the exception.
 */
package com.Valronor.myshatel.service.impl.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.core.utility.tools.DownloadFile;
import com.Valronor.myshatel.core.utility.tools.MarshalDouble;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CDRDto;
import com.Valronor.myshatel.model.dto.CallingCardSubscriptionDto;
import com.Valronor.myshatel.model.dto.CustomerMiniInfo;
import com.Valronor.myshatel.model.dto.FinanceItemDto;
import com.Valronor.myshatel.model.dto.KasperskySubscriptionDto;
import com.Valronor.myshatel.model.dto.MethodTimeoutsDto;
import com.Valronor.myshatel.model.dto.NotificationDto;
import com.Valronor.myshatel.model.dto.PaymentSerialWSO;
import com.Valronor.myshatel.model.dto.UsageDailyReportDto;
import com.Valronor.myshatel.model.dto.UsageDailyWithDateReportDto;
import com.Valronor.myshatel.model.dto.UsagePPOEReportDto;
import com.Valronor.myshatel.model.dto.VoiceSessionDto;
import com.Valronor.myshatel.model.dto.VoipSubscriptionDto;
import com.Valronor.myshatel.service.webservice.IMyValronorWebService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.KeepAliveHttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MyValronorWebService implements IMyValronorWebService {

    /**
     * Endpoint that every KeepAliveHttpTransportSE is built against. It is read once in the
     * constructor, so a changed property or resource only takes effect in a new instance.
     */
    private String url;
    /**
     * Namespace given to every request SoapObject, paired with a per-method name taken from
     * resources.
     */
    private String nameSpace;
    /**
     * Used here only for resource lookups; connectionAvailable reads
     * ApplicationData.CurrentContext instead.
     */
    private Context context;

    /**
     * Reads the endpoint and namespace once and resets the HTTPS default socket factory, so
     * building an instance has a process-wide side effect beyond this object.
     */
    public MyValronorWebService(Context mContext) {
        this.context = mContext;
        // Both values are trimmed, so whitespace in the string resources does not reach the
        // endpoint or namespace. The setting myshatel.webServiceUrl points runs and tests at
        // another service.
        this.url = System.getProperty("myshatel.webServiceUrl", this.context.getString(R.string.webServiceUrl)).trim();
        this.nameSpace = this.context.getString(R.string.webServiceNameSpace).trim();
        // Runs on every construction and replaces the default factory of HttpsURLConnection for
        // the whole process, not just for calls made by this class.
        _FakeX509TrustManager.allowAllSSL();
    }

    //get current status of connection
    public boolean connectionAvailable() {
        // Takes its Context from ApplicationData.CurrentContext rather than this.context, so that
        // static must already be set before authenticate, findNotificationsFrom, getMethodTimeouts
        // or the version and path lookups run.
        ConnectivityManager ConnectionManager = (ConnectivityManager) ApplicationData.CurrentContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile network is checked first. A null NetworkInfo, as on a device without a mobile
        // radio, falls through to the Wi-Fi check instead of failing.
        NetworkInfo networkInfo = ConnectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (ConnectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else {
            return false;

        }
    }

    //autheniticate async
    public boolean authenticateAsync() {

        // doInBackground runs on a worker thread and onPostExecute on the main thread, so
        // ApplicationData.IsLogin is written later on the main thread, not inside this method.
        AsyncTask<Void, Void, SoapObject> myTask = new AsyncTask<Void, Void, SoapObject>() {

            @Override
            protected SoapObject doInBackground(Void... params) {
                // The relaxed policy applies to the worker thread running this task, allowing the
                // blocking network call there.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                String soapAction; //action
                String methodName; //method
                SoapObject request; //request

                soapAction = "http://tempuri.org/IServices/Authenticate";
                //get method name from resource file
                methodName = MyValronorWebService.this.context.getString(R.string.webServiceAuthenticateMethod);
                request = new SoapObject(MyValronorWebService.this.nameSpace, methodName);

                // This envelope is SOAP 1.2, while authenticate sends the same Authenticate action
                // in a SOAP 1.1 envelope.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                // The dotNet flag makes ksoap2 lay out elements and namespaces the way .NET
                // services expect, which every request in this class relies on.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                try {
                    KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(MyValronorWebService.this.url);
                    List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
                    // Same Basic header as in authenticate, built from the credentials current
                    // when the task runs, not when it was created.
                    headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
                    htse.call(soapAction, envelope, headers);

                    // Any non-null body is passed on. onPostExecute treats it as success whatever
                    // the body says, unlike authenticate, which checks for the literal "true".
                    return (SoapObject) envelope.bodyIn;

                } catch (IOException e) {
                    // Transport and parse errors are printed and fall through to return null,
                    // which onPostExecute turns into IsLogin = false.
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(SoapObject result) {
                // Only the presence of a response body decides the login flag here.
                if (result != null) {
                    ApplicationData.IsLogin = true;
                } else {
                    ApplicationData.IsLogin = false;
                }
            }
        };

        // execute() starts the task and returns at once, so the next line reads IsLogin as it
        // stands before this task's onPostExecute has run.
        myTask.execute();
        return ApplicationData.IsLogin;
    }

    //Web Service Autheniticate
    public boolean authenticate() {
        // Starts false so every failure path below returns false.
        boolean res = false;
        // Offline is reported by throwing, not by returning false, so callers must handle
        // SecurityException separately from a rejected login.
        if (this.connectionAvailable()) {
            // StrictMode policies are per thread and persist, so after this call any later network
            // call on the same thread, including the main thread, is also allowed.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String soapAction; //action
            String methodName; //method
            SoapObject request; //request

            // The SOAP action header is a fixed string, while the element name comes from
            // resources, so the two must be kept in step by hand.
            soapAction = "http://tempuri.org/IServices/Authenticate";
            //get method name from resource file
            methodName = this.context.getString(R.string.webServiceAuthenticateMethod);
            request = new SoapObject(this.nameSpace, methodName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            try {
                KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
                List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
                // The header is "Basic " plus Base64 of "Username:Password" as bytes in the
                // platform default charset. For example, user and pass give "Basic dXNlcjpwYXNz".
                headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
                // The call blocks until the server answers and then leaves the parsed response in
                // envelope.bodyIn.
                htse.call(soapAction, envelope, headers);

                SoapObject result = (SoapObject) envelope.bodyIn;

                res = false;
                // An empty response body keeps res false.
                if (result.getPropertyCount() > 0) {
                    Object property = result.getProperty(0);
                    // Only the exact text "true" counts. A first property of "True", "1" or
                    // "false" gives false.
                    res = (property.toString().equals("true") ? true : false);
                }

            } catch (Exception e) {
                // Every exception, including a null body or a failed cast, ends here with res
                // false, so failures look the same as a rejected login.
                RuntimeException rt = new RuntimeException(e.getMessage().toString());
                res = false;
            }

            return res;
        } else {
            throw new SecurityException("No Internet Access");
        }

    }

    //Web Service Login
    public boolean loginAndLoadData() {

        boolean res = false;
        // The four lists are replaced with new empty lists before authenticating. Methods that
        // later call clear() on notificationDto, usagePPOEReportsDto or FinanceItemsDto need them
        // to be non-null, even when the login fails.
        ApplicationData.notificationDto = new ArrayList<NotificationDto>();
        ApplicationData.usagePPOEReportsDto = new ArrayList<UsagePPOEReportDto>();
        ApplicationData.invoiceItemsDto = new ArrayList<>();
        ApplicationData.FinanceItemsDto = new ArrayList<FinanceItemDto>();
        // May throw SecurityException when offline, which propagates after the lists have already
        // been reset.
        res = this.authenticate();
        // IsLogin is only ever set to true here; a failed login leaves any earlier true value in
        // place.
        if (res) {
            ApplicationData.IsLogin = true;
        }
        return res;
    }

    //Response <GetCustomerBaseInfo>
    public void getCustomerBaseInfo() {

        // Allows the blocking call below on whatever thread calls this, including the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetCustomerBaseInfo";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetCustomerBaseInfoMethod);
        // No parameters are added; the server identifies the customer from the Basic header alone.
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            htse.call(soapAction, envelope, headers);

            // A failed cast or a null body throws into the catch below, leaving customerInfoDto
            // untouched.
            SoapObject result = (SoapObject) envelope.bodyIn;

            // An empty response leaves customerInfoDto exactly as it was.
            if (result.getPropertyCount() > 0) {
                Object property = result.getProperty(0);
                // Customer fields sit in the first child of the response body.
                SoapObject prop = (SoapObject) property;

                // ApplicationData.customerInfoDto must already exist, since this method only fills
                // it. Each lookup or toString that fails stops the copy, leaving earlier fields
                // updated and later ones with their previous values.
                ApplicationData.customerInfoDto.setBalance(prop.getProperty("Balance").toString());
                ApplicationData.customerInfoDto.setBalanceWithoutComma(prop.getProperty("BalanceWithoutComma").toString());
                ApplicationData.customerInfoDto.setBilledUpto(prop.getProperty("billedUpto").toString());
                ApplicationData.customerInfoDto.setBillingStartDate(prop.getProperty("BillingStartDate").toString());
                ApplicationData.customerInfoDto.setCompanyName(prop.getProperty("CompanyName").toString());
                ApplicationData.customerInfoDto.setCustomerId(prop.getProperty("CustomerId").toString());
                ApplicationData.customerInfoDto.setEmail(prop.getProperty("Email").toString());
                ApplicationData.customerInfoDto.setFirstName(prop.getProperty("FirstName").toString());
                ApplicationData.customerInfoDto.setFullFarsiName(prop.getProperty("FullFarsiName").toString());
                ApplicationData.customerInfoDto.setLastName(prop.getProperty("LastName").toString());
                ApplicationData.customerInfoDto.setRangePhone(prop.getProperty("RangePhone").toString());
                ApplicationData.customerInfoDto.setServiceName(prop.getProperty("ServiceName").toString());
                ApplicationData.customerInfoDto.setTel(prop.getProperty("Tel").toString());
                ApplicationData.customerInfoDto.setUsername(prop.getProperty("Username").toString());
                ApplicationData.customerInfoDto.setIsEconomyService(prop.getProperty("isEconomyService").toString());
                ApplicationData.customerInfoDto.setPaymentAllowed(prop.getProperty("PaymentAllowed").toString());
                ApplicationData.customerInfoDto.setBillingStartDate(prop.getProperty("StateDescription").toString());
            }

        } catch (Exception e) {
            // Errors are dropped, so a caller cannot tell a failed refresh from a successful one
            // except by comparing values.
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }

    }

    //Response <GetCustomerSummerizeInfo>
    public CustomerMiniInfo GetCustomerSummerizeInfo() {

        // Unlike getCustomerBaseInfo, this fills and returns a new object instead of writing to
        // ApplicationData.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Always returned, even on failure, so callers get an empty or partly filled object rather
        // than null.
        CustomerMiniInfo customerInfo = new CustomerMiniInfo();
        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetCustomerSummerizeInfo";
        //get method name from resource file
        methodName = this.context.getString(R.string.GetCustomerSummerizeInfo);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // With no properties in the response, the method returns the freshly constructed,
            // unfilled object.
            if (result.getPropertyCount() > 0) {
                Object property = result.getProperty(0);
                SoapObject prop = (SoapObject) property;
                customerInfo.setFullFarsiName(prop.getProperty("FullFarsiName").toString());
                customerInfo.setCustomerId(prop.getProperty("CustomerId").toString());
                customerInfo.setIsEconomyService(prop.getProperty("IsEconomyService").toString());
                customerInfo.setServiceName(prop.getProperty("ServiceName").toString());
                customerInfo.setServiceState(prop.getProperty("ServiceState").toString());
                customerInfo.setUsername(prop.getProperty("Username").toString());
                customerInfo.setCreditKB(prop.getProperty("CreditKB").toString());
                customerInfo.setUsageKB(prop.getProperty("UsageKB").toString());
                customerInfo.setServiceRemainingDay(prop.getProperty("ServiceRemainingDay").toString());
                customerInfo.setBalance(prop.getProperty("Balance").toString());
                customerInfo.setOfficeCSEmail(prop.getProperty("OfficeCSEmail").toString());
                customerInfo.setOfficeCSPhone(prop.getProperty("OfficeCSPhone").toString());
                customerInfo.setOfficeSaleEmail(prop.getProperty("OfficeSaleEmail").toString());
                customerInfo.setOfficeSalePhone(prop.getProperty("OfficeSalePhone").toString());
                // PaymentSerials is a nested list, but only its entry at index 0 is copied.
                // Further serials are ignored, and an empty list throws into the catch before
                // IpAddress and LastSessionDate are set.
                Object propertySerialPayment = prop.getProperty("PaymentSerials");
                SoapObject psp = (SoapObject) propertySerialPayment;
                PaymentSerialWSO serialWSO = new PaymentSerialWSO();
                Object serial = psp.getProperty(0) ;
                SoapObject serialObject = (SoapObject) serial;
                    serialWSO.setBankName(serialObject.getProperty("BankName").toString());
                    serialWSO.setBranchName(serialObject.getProperty("BranchName").toString());
                    serialWSO.setPaymentSerial(serialObject.getProperty("PaymentSerial").toString());
                customerInfo.setPaymentSerials(serialWSO);
                // These two fields come after the serial block, so a failure in that block leaves
                // them unset.
                customerInfo.setIpAddress(prop.getProperty("IpAddress").toString());
                customerInfo.setLastSessionDate(prop.getProperty("LastSessionDate").toString());


            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
        return customerInfo;
    }

    //Response <FindNotificationsFrom>
    public void findNotificationsFrom() {

        // Same connectivity rule as authenticate: offline throws SecurityException instead of
        // returning quietly.
        if (this.connectionAvailable()) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String soapAction; //action
            String methodName; //method
            SoapObject request; //request

            soapAction = "http://tempuri.org/IServices/FindNotificationsFrom";
            //get method name from resource file
            methodName = this.context.getString(R.string.webServiceFindNotificationsFromMethod);
            request = new SoapObject(this.nameSpace, methodName);

            // The pattern gives month/day/year with a 24-hour clock, formatted in the device's
            // default time zone.
            DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            // ApplicationData.lastDateNotification must be non-null here, or format throws before
            // any request is built.
            String lastNotificationDate = df.format(ApplicationData.lastDateNotification);

            // The server is asked only for notifications after the marker saved by the previous
            // call.
            request.addProperty("fromDate", lastNotificationDate);

            // The marker moves to now before the call is made, so a failed call still advances it,
            // and the notifications from the skipped span are not asked for again.
            ApplicationData.lastDateNotification = (new Date());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            try {
                KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
                List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
                headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));

                // Control Double & Float serialization
                MarshalDouble marshaldDouble = new MarshalDouble();
                marshaldDouble.register(envelope);

                htse.call(soapAction, envelope, headers);

                SoapObject result = (SoapObject) envelope.bodyIn;

                // The list is cleared only after the call returns. A transport failure keeps the
                // old notifications, while a parse failure leaves only the entries added before
                // it.
                ApplicationData.notificationDto.clear();
                if (result.getPropertyCount() > 0) {
                    // The notifications are the children of the first property of the response
                    // body.
                    SoapObject result1 = (SoapObject) result.getProperty(0);
                    for (int i = 0; i < result1.getPropertyCount(); i++) {
                        Object property = result1.getProperty(i);
                        SoapObject prop = (SoapObject) property;

                        NotificationDto nDto = new NotificationDto();

                        // The reflective copy tolerates null values by writing "", so one odd
                        // entry does not stop the loop as a direct setter failure would.
                        setPropertyValue(nDto, prop, "Content");
                        setPropertyValue(nDto, prop, "Name");
                        setPropertyValue(nDto, prop, "FromDate");
                        setPropertyValue(nDto, prop, "ToDate");


                        // Each entry is added to the same shared list that findTopNotifications
                        // also fills.
                        ApplicationData.notificationDto.add(nDto);
                    }
                }

            } catch (Exception e) {
                RuntimeException rt = new RuntimeException(e.getMessage().toString());
            }

        } else {
            throw new SecurityException("No Internet Access");
        }
    }

    //Response <FindTopNotifications>
    public void findTopNotifications() {

        // No connectivity check and no StrictMode change: this must run on a thread already
        // allowed to use the network.
        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/FindTopNotifications";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceFindTopNotificationsMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));

            // Control Double & Float serialization
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);

            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // Shares ApplicationData.notificationDto with findNotificationsFrom, so whichever of
            // the two ran last decides the list contents.
            ApplicationData.notificationDto.clear();
            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;

                    NotificationDto nDto = new NotificationDto();

                    // Direct setters are used here: a null value makes toString throw, ending the
                    // loop with only the earlier notifications in the list.
                    nDto.setContent(prop.getProperty("Content").toString());
                    nDto.setName(prop.getProperty("Name").toString());
                    nDto.setFromDate(prop.getProperty("FromDate").toString());
                    nDto.setToDate(prop.getProperty("ToDate").toString());

                    ApplicationData.notificationDto.add(nDto);
                }
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <CaclulateUserTrafics>
    public void caclulateUserTrafics() {

        // Also leaves the thread policy alone, so the caller's thread must permit network access.
        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/CaclulateUserTrafics";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceCaclulateUserTraficsMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // Traffic figures are copied into the existing ApplicationData.trafficDto object,
            // which must be created before this runs.
            if (result.getPropertyCount() > 0) {
                Object property = result.getProperty(0);
                SoapObject prop = (SoapObject) property;

                // Each name must match a field of trafficDto's own class exactly, case included,
                // for setPropertyValue to find it. An unmatched name leaves that field as it was.
                setPropertyValue(ApplicationData.trafficDto, prop, "maximumTraffic");
                setPropertyValue(ApplicationData.trafficDto, prop, "trafic");
                setPropertyValue(ApplicationData.trafficDto, prop, "addedTraffic");
                setPropertyValue(ApplicationData.trafficDto, prop, "trafficSum");
                setPropertyValue(ApplicationData.trafficDto, prop, "trafficUsage");
                setPropertyValue(ApplicationData.trafficDto, prop, "remainingTraffic");
                setPropertyValue(ApplicationData.trafficDto, prop, "trafficUsagePercent");
                setPropertyValue(ApplicationData.trafficDto, prop, "lastLogin");
                setPropertyValue(ApplicationData.trafficDto, prop, "firstLogin");
                setPropertyValue(ApplicationData.trafficDto, prop, "hasCurrentConnection");
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetPPOEReport>
    public void getPPOEReport() {

        //clear data
        ApplicationData.usagePPOEReportsDto.clear();

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetPPOEReport";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetPPOEReportMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            // Control Double & Float serialization
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);

            // This second clear, before the call, means any failure leaves the list empty rather
            // than holding older rows.
            ApplicationData.usagePPOEReportsDto.clear();
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // Each child of the first response property becomes one usage row, in server order.
            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;
                    UsagePPOEReportDto uDto = new UsagePPOEReportDto();
                    // The copies go through reflection, so null values become "" instead of
                    // aborting the row.
                    setPropertyValue(uDto, prop, "StartTime");
                    setPropertyValue(uDto, prop, "StopTime");
                    setPropertyValue(uDto, prop, "Ip");
                    setPropertyValue(uDto, prop, "usageFree");
                    setPropertyValue(uDto, prop, "usageNonFree");
                    setPropertyValue(uDto, prop, "usageFreeWithoutDimention");
                    setPropertyValue(uDto, prop, "usageNonFreeWithoutDimention");
                    setPropertyValue(uDto, prop, "usage");
                    setPropertyValue(uDto, prop, "usageWithoutDimention");
                    ApplicationData.usagePPOEReportsDto.add(uDto);
                }
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetUsageDailyReport>
    public void getUsageDailyReport() {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Emptied before the request, so the list is empty after any failure. It is not created in
        // this class and must already exist.
        ApplicationData.usageDailyReportsDto.clear();

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetUsageDailyReport";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetUsageDailyReportMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));

            // Control Double & Float serialization
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);

            // A repeat of the clear above; both happen before the call.
            ApplicationData.usageDailyReportsDto.clear();

            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;
                    UsageDailyReportDto udpDto = new UsageDailyReportDto();
                    // Date and ComputedDate are copied without a null guard, so a null value makes
                    // toString throw and ends the loop.
                    udpDto.setDate(prop.getProperty("Date").toString());
                    udpDto.setComputedDate(prop.getProperty("ComputedDate").toString());
                    // A null usage value is stored as "0" so later numeric handling of the row
                    // always has a number.
                    udpDto.setUsageNonFreeWithoutDimention(prop.getProperty("usageNonFreeWithoutDimention") == null ? "0" : prop.getProperty("usageNonFreeWithoutDimention").toString());

                    ApplicationData.usageDailyReportsDto.add(udpDto);
                }
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetDailyReport>
    public void getUsageDailyReport(String fromDate, String toDate) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ApplicationData.usageDailyWithDateReportDtos.clear();

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetDailyReport";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetDailyReportMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;

        // The two strings are sent exactly as given, so the caller must supply whatever date
        // format the server accepts.
        request.addProperty("fromDate", fromDate);
        request.addProperty("toDate", toDate);

        // The parameters are added before the envelope takes the request, though the order does
        // not matter, since the same object is serialized at call time.
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            // Control Double & Float serialization
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;
                    UsageDailyWithDateReportDto udpDto = new UsageDailyWithDateReportDto();
                    udpDto.setDate(prop.getProperty("Date").toString());
                    // A missing figure becomes "0", so for each day the totals can be read as
                    // numbers; only Date lacks this guard.
                    udpDto.setSendKB(prop.getProperty("SendKB") == null ? "0" : prop.getProperty("SendKB").toString());
                    udpDto.setReceiveKB(prop.getProperty("ReceiveKB") == null ? "0" : prop.getProperty("ReceiveKB").toString());
                    udpDto.setUsageKB(prop.getProperty("UsageKB") == null ? "0" : prop.getProperty("UsageKB").toString());

                    ApplicationData.usageDailyWithDateReportDtos.add(udpDto);
                }
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetOnlineSession>
    public void getOnlineSession() {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetOnlineSession";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetOnlineSessionMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);

            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));

            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            if (result.getPropertyCount() > 0) {

                Object property = result.getProperty(0);
                SoapObject prop = (SoapObject) property;

                // ApplicationData.onlineUsagePPOEReportDto must already exist. Only the UsageKB
                // value of the first property is kept.
                ApplicationData.onlineUsagePPOEReportDto.setUsage(prop.getProperty("UsageKB").toString());
            }

        } catch (Exception e) {
            // Unlike the other methods, failures here are logged under the tag "webservice" with
            // the fixed text "error" and no exception detail.
            Log.d("webservice", "error");
        }
    }

    //Response <GetFinanceItems>
    public void getInvoiceItems() {

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetFinanceItems";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetFinanceItemsMethod);
        // Cleared before the request, so a failed call leaves no finance rows. The list itself
        // comes from loginAndLoadData.
        ApplicationData.FinanceItemsDto.clear();
        request = new SoapObject(this.nameSpace, methodName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            // Control Double & Float serialization
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);
            htse.call(soapAction, envelope, headers);
            SoapObject result = (SoapObject) envelope.bodyIn;
            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;
                    FinanceItemDto fiDto = new FinanceItemDto();

                    // Each wire name must equal a field declared in FinanceItemDto itself, such as
                    // a field named Credit for the "Credit" element.
                    setPropertyValue(fiDto, prop, "AccountingDate");
                    setPropertyValue(fiDto, prop, "Credit");
                    setPropertyValue(fiDto, prop, "Debit");
                    setPropertyValue(fiDto, prop, "Amount");
                    setPropertyValue(fiDto, prop, "Description");
                    setPropertyValue(fiDto, prop, "InvoiceNumber");
                    setPropertyValue(fiDto, prop, "PaymentNumber");

                    ApplicationData.FinanceItemsDto.add(fiDto);
                }
            }
        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetConnectionData>
    public void getConnectionData() {

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetConnectionData";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetConnectionDataMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // An empty response leaves every field of connectionDto as it was.
            if (result.getPropertyCount() > 0) {
                Object property = result.getProperty(0);
                SoapObject prop = (SoapObject) property;

                // Copied into the shared ApplicationData.connectionDto, which must already exist;
                // null values are stored as "".
                setPropertyValue(ApplicationData.connectionDto, prop, "DynamicIpAddress");
                setPropertyValue(ApplicationData.connectionDto, prop, "IP");
                setPropertyValue(ApplicationData.connectionDto, prop, "StartDate");
                setPropertyValue(ApplicationData.connectionDto, prop, "EndDate");
                setPropertyValue(ApplicationData.connectionDto, prop, "BilleduptoDate");
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetLastInvoice>
    public void getLastInvoice() {

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetLastInvoice";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetLastInvoiceMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            if (result.getPropertyCount() > 0) {
                Object property = result.getProperty(0);
                SoapObject prop = (SoapObject) property;

                // Fills the single shared ApplicationData.invoiceDto with the latest invoice; it
                // must already exist. A value missing from the response is stored as "".
                setPropertyValue(ApplicationData.invoiceDto, prop, "InvoiceNumber");
                setPropertyValue(ApplicationData.invoiceDto, prop, "InvoiceDate");
                setPropertyValue(ApplicationData.invoiceDto, prop, "DueDate");
                setPropertyValue(ApplicationData.invoiceDto, prop, "Discount");
                setPropertyValue(ApplicationData.invoiceDto, prop, "Total");
                setPropertyValue(ApplicationData.invoiceDto, prop, "PaymentAmount");
                setPropertyValue(ApplicationData.invoiceDto, prop, "PriorDebit");
                setPropertyValue(ApplicationData.invoiceDto, prop, "PriorCredit");
            }
        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //copy a soap property into the field of the same name via reflection
    public void setPropertyValue(Object obj, SoapObject prop, String propertyName) {
        try {
            // getDeclaredField is case-sensitive and ignores inherited fields, so DTO field names
            // must mirror the XML element names exactly.
            Field field = obj.getClass().getDeclaredField(propertyName);

            // The property is looked up twice, once to test for null and once to copy.
            if (prop.getProperty(propertyName) != null) {
                field.set(obj, prop.getProperty(propertyName).toString());
            } else {
                field.set(obj, "");
            }
        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetKasperskySubscriptions>
    public void getKasperskySubscriptions() {

        // Assigning a new list instead of clearing the old one means any screen still holding the
        // previous list reference keeps the old items. After any failure the static holds an empty
        // list.
        ApplicationData.KasperskySubscriptionsDto = new ArrayList<KasperskySubscriptionDto>();

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetKasperskySubscriptions";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetKasperskySubscriptionsMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            // Control Double & Float serialization
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);

            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // Clears the new list created above, so it has no effect beyond what that assignment
            // already did.
            ApplicationData.KasperskySubscriptionsDto.clear();

            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;
                    KasperskySubscriptionDto ksDto = new KasperskySubscriptionDto();

                    // Direct setters throw on a null value, ending the loop; subscriptions read
                    // before that point stay in the list.
                    ksDto.setId(prop.getProperty("Id").toString());
                    ksDto.setUniqueSubscriptionId(prop.getProperty("UniqueSubscriptionId").toString());
                    ksDto.setRequestDate(prop.getProperty("RequestDate").toString());
                    ksDto.setStartDate(prop.getProperty("StartDate").toString());
                    ksDto.setEndDate(prop.getProperty("EndDate").toString());
                    ksDto.setServiceName(prop.getProperty("ServiceName").toString());
                    ksDto.setStateName(prop.getProperty("StateName").toString());
                    ksDto.setEncryptedActivationCode(prop.getProperty("EncryptedActivationCode").toString());

                    ApplicationData.KasperskySubscriptionsDto.add(ksDto);
                }
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetVoipSubscriptions>
    public void getVoipSubscriptions() {

        // Same replace-then-fill pattern as the subscription list above: a new empty list is
        // assigned before the request.
        ApplicationData.VoipSubscriptionsDto = new ArrayList<VoipSubscriptionDto>();

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetVoipSubscriptions";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetVoipSubscriptionsMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;
            // Has no effect on the freshly created list; parsing starts from empty either way.
            ApplicationData.VoipSubscriptionsDto.clear();
            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;
                    VoipSubscriptionDto vsDto = new VoipSubscriptionDto();
                    // A null in any field throws and stops the loop, so later subscriptions are
                    // dropped.
                    vsDto.setServiceName(prop.getProperty("ServiceName").toString());
                    vsDto.setSubscriptionId(prop.getProperty("SubscriptionId").toString());
                    vsDto.setAccountId(prop.getProperty("AccountId").toString());
                    vsDto.setStateName(prop.getProperty("StateName").toString());
                    vsDto.setStartDate(prop.getProperty("StartDate").toString());
                    vsDto.setEndDate(prop.getProperty("EndDate").toString());
                    vsDto.setRequestDate(prop.getProperty("RequestDate").toString());

                    ApplicationData.VoipSubscriptionsDto.add(vsDto);
                }
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetActiveCallingCards>
    public void getActiveCallingCards() {

        // Replaced with a new list before the call, so after a failure the static holds an empty
        // list, never stale data.
        ApplicationData.CallingCardSubscriptionsDto = new ArrayList<CallingCardSubscriptionDto>();

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetActiveCallingCards";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetActiveCallingCardsMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;
            ApplicationData.CallingCardSubscriptionsDto.clear();
            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;
                    CallingCardSubscriptionDto ccsDto = new CallingCardSubscriptionDto();
                    // All seven fields are required; a null value in any of them ends the loop.
                    ccsDto.setServiceName(prop.getProperty("ServiceName").toString());
                    ccsDto.setSubscriptionId(prop.getProperty("SubscriptionId").toString());
                    ccsDto.setRequestDate(prop.getProperty("RequestDate").toString());
                    ccsDto.setStartDate(prop.getProperty("StartDate").toString());
                    ccsDto.setEndDate(prop.getProperty("EndDate").toString());
                    ccsDto.setState(prop.getProperty("State").toString());
                    ccsDto.setUsername(prop.getProperty("Username").toString());

                    ApplicationData.CallingCardSubscriptionsDto.add(ccsDto);
                }
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());

        }
    }

    //Response <GetVoipCallReportLastMonth>
    public void getVoipCallReportLastMonth() {

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetVoipCallReportLastMonth";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetVoipCallReportLastMonthMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            // Control Double & Float serialization
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);

            // Added after the envelope already holds the request. That still works, because the
            // envelope keeps a reference to the same SoapObject and serializes it during call.
            // ApplicationData.SelectedVoipItem must be chosen first.
            request.addProperty("accountId", ApplicationData.SelectedVoipItem);

            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // Both lists are cleared only after a reply arrives; a transport failure keeps the
            // previous call report.
            ApplicationData.CDRsDto.clear();
            ApplicationData.VoiceSessionsDto.clear();
            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;
                    CDRDto cdrDto = new CDRDto();

                    // Reflective copies leave "" for null values, so a call row is always added
                    // even when some fields are blank.
                    setPropertyValue(cdrDto, prop, "Id");
                    setPropertyValue(cdrDto, prop, "AccountId");
                    setPropertyValue(cdrDto, prop, "SourceIPAddress");
                    setPropertyValue(cdrDto, prop, "StartTime");
                    setPropertyValue(cdrDto, prop, "StopTime");
                    setPropertyValue(cdrDto, prop, "Duration");
                    setPropertyValue(cdrDto, prop, "DestinationPhoneNumber");
                    setPropertyValue(cdrDto, prop, "Cost");
                    setPropertyValue(cdrDto, prop, "SourcePhoneNumber");
                    setPropertyValue(cdrDto, prop, "CauseCode");
                    setPropertyValue(cdrDto, prop, "Country");
                    setPropertyValue(cdrDto, prop, "Prefix");

                    ApplicationData.CDRsDto.add(cdrDto);
                    // The VoIP detail screen lists the calls as voice sessions.
                    VoiceSessionDto vsDto = new VoiceSessionDto();
                    // Only start, stop, destination and cost are mirrored into the session;
                    // Duration and Country of the session are left unset for VoIP calls.
                    vsDto.setConnectTime(cdrDto.getStartTime());
                    vsDto.setDisconnectTime(cdrDto.getStopTime());
                    vsDto.setDestinationPhone(cdrDto.getDestinationPhoneNumber());
                    vsDto.setAmount(cdrDto.getCost());
                    ApplicationData.VoiceSessionsDto.add(vsDto);
                }
            }

        } catch (Exception e) {
            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response <GetCallingCardUsageReportLastMonth>
    public void getCallingCardUsageReportLastMonth() {

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetCallingCardUsageReportLastMonth";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetCallingCardUsageReportLastMonthMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            // Control Double & Float serialization
            MarshalDouble marshaldDouble = new MarshalDouble();
            marshaldDouble.register(envelope);

            // Like the VoIP report, the parameter is added after the envelope holds the request,
            // and is still sent. ApplicationData.SelectedCallingCardItem must be set beforehand.
            request.addProperty("callingCardUsername", ApplicationData.SelectedCallingCardItem);
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // VoiceSessionsDto is shared with getVoipCallReportLastMonth, so the list holds
            // whichever report was loaded last.
            ApplicationData.VoiceSessionsDto.clear();
            if (result.getPropertyCount() > 0) {
                SoapObject result1 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    Object property = result1.getProperty(i);
                    SoapObject prop = (SoapObject) property;
                    VoiceSessionDto vsDto = new VoiceSessionDto();

                    // Direct setters here: a null in any of the six fields stops the loop.
                    vsDto.setAmount(prop.getProperty("Amount").toString());
                    vsDto.setDisconnectTime(prop.getProperty("DisconnectTime").toString());
                    vsDto.setDuration(prop.getProperty("Duration").toString());
                    vsDto.setConnectTime(prop.getProperty("ConnectTime").toString());
                    vsDto.setDestinationPhone(prop.getProperty("DestinationPhone").toString());
                    vsDto.setCountry(prop.getProperty("Country").toString());

                    ApplicationData.VoiceSessionsDto.add(vsDto);

                }
            }
        } catch (Exception e) {

            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response  get payment number
    public void getMobilePaymentNumber() {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetMobilePaymentNumber";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetMobilePaymentNumberMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // An empty response stores "" rather than leaving the previous number in place.
            String res = "";
            if (result.getPropertyCount() > 0) {
                Object property = result.getProperty(0);
                res = property.toString();
            }
            // Written only after a successful reply; on failure MobilePaymentNumber keeps its
            // earlier value.
            ApplicationData.MobilePaymentNumber = res;
        } catch (Exception e) {

            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }
    }

    //Response get current mobile app version
    public String getCurrentMobileAppVersion() {
        // Offline gives null here instead of the SecurityException used by authenticate.
        if (!this.connectionAvailable()) {
            return null;
        }
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetCurrentMobileAppVersion";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetCurrentMobileAppVersionMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            // Three outcomes: the server's text, "" for an empty response, or null (offline or any
            // failure). requireUpdate treats both "" and null as no update.
            String res = "";
            if (result.getPropertyCount() > 0) {
                Object property = result.getProperty(0);
                res = property.toString();
            }
            return res;
        } catch (Exception e) {

            RuntimeException rt = new RuntimeException(e.getMessage().toString());
        }

        return null;
    }

    //Response <getMobileAppPath>
    public String getMobileAppPath() {

        // Same null-when-offline rule as getCurrentMobileAppVersion.
        if (!this.connectionAvailable()) {
            return null;
        }

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        String soapAction; //action
        String methodName; //method
        SoapObject request; //request

        soapAction = "http://tempuri.org/IServices/GetMobileAppPath";
        //get method name from resource file
        methodName = this.context.getString(R.string.webServiceGetMobileAppPathMethod);
        request = new SoapObject(this.nameSpace, methodName);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        try {
            KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
            List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
            headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
            htse.call(soapAction, envelope, headers);

            SoapObject result = (SoapObject) envelope.bodyIn;

            String res = "";
            if (result.getPropertyCount() > 0) {
                Object property = result.getProperty(0);
                res = property.toString();
            }
            // "" means the server answered with no path, while null means offline or a failed
            // call.
            return res;
        } catch (Exception e) {
            // Failures return null directly, without building an exception object as the other
            // methods do.
            return null;
        }
    }

    //start downloading the file at path
    public void downloadFile(String path) {
        // Hands the path to a new DownloadFile on every call. Any exception thrown while starting
        // it is dropped.
        try {
            DownloadFile downloadFile = new DownloadFile();
            downloadFile.execute(path);
        } catch (Exception e) {

            RuntimeException rt = new RuntimeException(e.getMessage().toString());

        }

    }

    //check whether the server reports a different app version
    public boolean requireUpdate() {
        // The installed version is this literal, not a value read from the package, so it must be
        // edited with each release.
        String CurrentVersion = "2.0.0";
        String FinalVersion = getCurrentMobileAppVersion();

        // Any non-empty server value that differs counts as an update, with no ordering: "2.0.1"
        // and "1.9.0" both give true, "2.0.0" gives false. Both null (offline or failed) and ""
        // give false. equals is called on the literal, so a null FinalVersion does not throw.
        return !CurrentVersion.equals(FinalVersion) && FinalVersion != null && !FinalVersion.equals("");
    }

    //Response <GetMethodTimeouts>
    public void getMethodTimeouts() {

        // Offline throws SecurityException and leaves the previous timeout list untouched, because
        // the list is replaced only inside this branch.
        if (this.connectionAvailable()) {
            ApplicationData.MethodTimeoutsDto = new ArrayList<MethodTimeoutsDto>();
            String soapAction; //action
            String methodName; //method
            SoapObject request; //request

            soapAction = "http://tempuri.org/IServices/GetMethodTimeouts";
            //get method name from resource file
            methodName = this.context.getString(R.string.webServiceGetMethodTimeoutsMethod);
            request = new SoapObject(this.nameSpace, methodName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            try {
                KeepAliveHttpTransportSE htse = new KeepAliveHttpTransportSE(this.url);
                List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
                headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((ApplicationData.Username + ":" + ApplicationData.Password).getBytes())));
                MarshalDouble marshaldDouble = new MarshalDouble();
                marshaldDouble.register(envelope);
                htse.call(soapAction, envelope, headers);

                SoapObject result = (SoapObject) envelope.bodyIn;
                // Empties the new list, which makes no difference since it was just created.
                ApplicationData.MethodTimeoutsDto.clear();
                if (result.getPropertyCount() > 0) {
                    SoapObject result1 = (SoapObject) result.getProperty(0);
                    for (int i = 0; i < result1.getPropertyCount(); i++) {
                        Object property = result1.getProperty(i);
                        SoapObject prop = (SoapObject) property;
                        MethodTimeoutsDto mtDto = new MethodTimeoutsDto();
                        // Both fields are copied by reflection, so a missing value becomes ""
                        // rather than skipping the entry.
                        setPropertyValue(mtDto, prop, "ActionName");
                        setPropertyValue(mtDto, prop, "Timeout");

                        // new Date(Long.MIN_VALUE) is the earliest instant a Date can represent,
                        // so each action starts out dated before any real call.
                        mtDto.setLastcall(new Date(Long.MIN_VALUE));

                        ApplicationData.MethodTimeoutsDto.add(mtDto);
                    }
                }

            } catch (Exception e) {
                RuntimeException rt = new RuntimeException(e.getMessage().toString());
            }
        } else {
            throw new SecurityException("No Internet Access");
        }

    }

    /*
     * Sets the default SSL socket factory of HttpsURLConnection
     * to a TLS context that uses the platform's trust managers.
     */
    public static class _FakeX509TrustManager implements X509TrustManager {

        /**
         * Builds a TLS context with default key managers, default trust managers and a fresh
         * SecureRandom, then makes its socket factory the default for every later
         * HttpsURLConnection in the process.
         */
        public static void allowAllSSL() {
            SSLContext context = null;

            try {
                context = SSLContext.getInstance("TLS");
                // Passing null for both manager arrays makes the platform supply its default key
                // and trust managers.
                context.init(null, null, new SecureRandom());
            } catch (NoSuchAlgorithmException e) {
                // A failed lookup is only logged, and execution goes on to the factory assignment
                // below.
                Log.e("allowAllSSL", e.toString());
            } catch (KeyManagementException e) {
                Log.e("allowAllSSL", e.toString());
            }
            // Changes a static default, so it affects connections opened anywhere in the app that
            // use the default factory, not only this client's.
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

    }
}
