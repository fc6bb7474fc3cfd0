/*
 * Converts the results of ksoap2 web-service calls into the app's DTOs, lists of DTOs and plain
 * strings. Each public parser first passes the raw result through isValid, which casts it to
 * SoapObject and stores it in the shared soapObject field. Single-record and single-value parsers
 * then read property 0 directly. List parsers instead reassign soapObject to the wrapper at
 * property 0 and walk its children as rows. A null, wrongly typed or empty response gives a fresh
 * or unchanged DTO, an empty list or an empty string rather than an exception, while a row missing
 * a required property throws.
 */
package com.Valronor.myshatel.parsers;

import android.util.Log;

import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.ICustomerInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CDRDto;
import com.Valronor.myshatel.model.dto.CallingCardSubscriptionDto;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.CustomerHistoryDTO;
import com.Valronor.myshatel.model.dto.DailyUsageTrafficDto;
import com.Valronor.myshatel.model.dto.FinanceItemDto;
import com.Valronor.myshatel.model.dto.KasperskySubscriptionDto;
import com.Valronor.myshatel.model.dto.NotificationDto;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.model.dto.UsageDailyWithDateReportDto;
import com.Valronor.myshatel.model.dto.UsagePPOEReportDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.model.dto.VoiceSessionDto;
import com.Valronor.myshatel.model.dto.VoipSubscriptionDto;
import com.Valronor.myshatel.utility.tools.CalendarTool;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class turns ksoap2 SoapObject responses into DTOs, lists and strings. There is one eagerly
 * created instance, and all parsers share the soapObject field, so each parse holds its lock.
 */
public class JsonParser {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking of its
     * own.
     */
    private static JsonParser jsonParser = new JsonParser();
    /**
     * Holds the response being parsed. isValid sets it and list parsers then overwrite it with the
     * nested wrapper, so its value means something only inside one synchronized call.
     */
    private SoapObject soapObject;

    public static JsonParser getInstance() {
        return jsonParser;
    }

    /**
     * Casts the result to SoapObject and caches it in soapObject. It returns false for null or for
     * an object of another type; then the ClassCastException is printed and soapObject keeps
     * whatever the previous call left there, so callers must check the return before reading
     * soapObject.
     */
    private boolean isValid(Object result) {
        boolean valid = false;

        if (result != null) {
            try {
                soapObject = (SoapObject) result;
                valid = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return valid;
    }

    /**
     * Sets the field of obj named exactly propertyName to the property's text, or to the empty
     * string when the response omits that property. getDeclaredField does not search superclasses,
     * so the field must be declared on obj's own class and must accept a String; otherwise
     * NoSuchFieldException, IllegalAccessException or IllegalArgumentException reaches the caller.
     */
    private void setPropertyValue(Object obj, SoapObject prop, String propertyName)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = obj.getClass().getDeclaredField(propertyName);
        if (prop.getProperty(propertyName) != null)
            field.set(obj, prop.getProperty(propertyName).toString());
        else
            field.set(obj, "");
    }

    /**
     * Reads the first property as the login verdict. Only the exact text true counts, so True, 1
     * or an empty response all give false.
     */
    public synchronized boolean authenticate(Object result) throws IOException, XmlPullParserException, NullPointerException {
        boolean login = false;

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            Object propertyObject = soapObject.getProperty(0);
            login = propertyObject.toString().equals("true");
        }

        return login;
    }

    /**
     * Fills a new CustomerDto from the record at property 0. With a null, wrongly typed or empty
     * response the DTO comes back with no fields set.
     */
    public synchronized CustomerDto getParseCustomerInfo(Object result) throws IOException, XmlPullParserException, NullPointerException {
        CustomerDto customerInfo = new CustomerDto();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            Object propertyObject = soapObject.getProperty(0);
            // String fields use toString, so a missing property throws NullPointerException.
            // Numeric fields go through String.valueOf, which turns a missing property into the
            // text null and makes parseInt or parseLong throw NumberFormatException.
            SoapObject detailSoapObject = (SoapObject) propertyObject;
            customerInfo.setFullFarsiName(detailSoapObject.getProperty("FullFarsiName").toString());
            customerInfo.setCustomerId(String.valueOf(detailSoapObject.getProperty("CustomerId")));
            customerInfo.setContractStateId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("ContractStateId"))));
            customerInfo.setContractStateDescription(detailSoapObject.getProperty("ContractStateDescription").toString());
            customerInfo.setCityId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("CityId"))));
            customerInfo.setContractStateId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("ContractStateId"))));
            customerInfo.setCorporationPartId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("CorporationPartId"))));
            customerInfo.setBilledUpto(detailSoapObject.getProperty("BilledUpto").toString());
            customerInfo.setServiceName(detailSoapObject.getProperty("ServiceName").toString());
            // Boolean.parseBoolean ignores case and returns false for any other text, including
            // the null produced by a missing property.
            customerInfo.setEconomyService(Boolean.parseBoolean(String.valueOf(detailSoapObject.getProperty("IsEconomyService"))));
            customerInfo.setUsername(detailSoapObject.getProperty("Username").toString());
            customerInfo.setServiceRemainingDay(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("ServiceRemainingDay"))));
            // Balance is parsed as a long, so a value beyond the int range, such as 3000000000, is
            // accepted here.
            customerInfo.setBalance(Long.parseLong(String.valueOf(detailSoapObject.getProperty("Balance"))));
        }

        return customerInfo;
    }

    /**
     * Adds the office contact details to the DTO passed in and returns that same instance. When
     * the response has properties, customerDTO must not be null, because its id is logged before
     * any field is set.
     */
    public synchronized CustomerDto getCustomerOfficeInfoParser(Object result, CustomerDto customerDTO) throws IOException,
            XmlPullParserException, NullPointerException {
        CustomerDto customerDto = customerDTO;
        if (isValid(result)) {
            // Logs the raw response for every valid result, including one with no properties.
            Log.i("TESTEXTRAINFO", "SoapObject: " + result.toString() + "\n");

            if (soapObject.getPropertyCount() > 0) {
                Object propertyObject = soapObject.getProperty(0);

                Log.i("TESTEXTRAINFO", "CustomerDTO: " + customerDto.getCustomerId() + "\n");

                SoapObject detailSoapObject = (SoapObject) propertyObject;
                // A null at property 0 leaves the DTO unchanged. A present record must carry all
                // four properties, or toString throws NullPointerException.
                if (detailSoapObject != null) {
                    customerDto.setOfficeCSEmail(detailSoapObject.getProperty("CSEmail").toString());
                    customerDto.setOfficeCSPhone(detailSoapObject.getProperty("CSPhone").toString());
                    customerDto.setOfficeSaleEmail(detailSoapObject.getProperty("SaleEmail").toString());
                    customerDto.setOfficeSalePhone(detailSoapObject.getProperty("SalePhone").toString());
                }
            }
        }

        return customerDto;
    }

    /**
     * Stores the first property's text as the payment serial on the given DTO and returns it. A
     * null first property gives an empty serial, while an invalid or empty response leaves the
     * serial as it was.
     */
    public synchronized CustomerDto getPaymentSerialParser(Object result, CustomerDto customerDto) throws IOException,
            XmlPullParserException, NullPointerException {

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            Object propertyObject = soapObject.getProperty(0);

            if (propertyObject != null)
                customerDto.setPaymentSerial(propertyObject.toString());
            else
                customerDto.setPaymentSerial("");
        }

        return customerDto;
    }

    /**
     * Treats every top-level property as one history row and does not unwrap the nested wrapper as
     * the other list parsers do. Each row must be a SoapObject holding the three named properties,
     * or the cast or toString throws.
     */
    public synchronized List<CustomerHistoryDTO> getParseCustomerHistory(Object result) throws IOException, XmlPullParserException,
            NullPointerException {
        List<CustomerHistoryDTO> customerHistoryDTOs = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                CustomerHistoryDTO customerHistoryDTO = new CustomerHistoryDTO();
                customerHistoryDTO.setEnterState(detailSoapObject.getProperty("FullFarsiName").toString());
                customerHistoryDTO.setStatusDescription(detailSoapObject.getProperty("CustomerId").toString());
                customerHistoryDTO.setStatusWaitng(detailSoapObject.getProperty("IsEconomyService").toString());

                customerHistoryDTOs.add(customerHistoryDTO);
            }
        }

        return customerHistoryDTOs;
    }

    /**
     * Builds one TrafficPackageDto per row and tags each with the customer id from the given
     * account, which must be non-null whenever rows exist.
     */
    public synchronized List<TrafficPackageDto> getParseCurrentTrafficPackages(UserAccountDto account, Object result)
            throws IOException, XmlPullParserException, NullPointerException {
        List<TrafficPackageDto> currentTrafficPackageDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            // Replaces the cached response with its first child, the wrapper whose children are
            // the rows. The loop below counts and reads that wrapper, not the outer response.
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                new CalendarTool();
                TrafficPackageDto currentTrafficPackageDto = new TrafficPackageDto();
                currentTrafficPackageDto.setCustomerId(account.getCustomerId());
                // Numeric fields go through String.valueOf, so a missing value becomes the text
                // null and the parse throws NumberFormatException.
                currentTrafficPackageDto.setCreditKB(Long.parseLong(String.valueOf(detailSoapObject.getProperty("CreditKB"))));
                currentTrafficPackageDto.setExpirationDate(CalendarTool.changeDateStringToDate(String.valueOf(detailSoapObject.getProperty("ExpirationDate")), null));
                currentTrafficPackageDto.setId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("Id"))));
                currentTrafficPackageDto.setLastUsage(CalendarTool.changeDateStringToDate(String.valueOf(detailSoapObject.getProperty("LastUsage")), null));
                currentTrafficPackageDto.setRefId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("RefId"))));
                currentTrafficPackageDto.setReceiveKB(Long.parseLong(String.valueOf(detailSoapObject.getProperty("ReceiveKB"))));
                currentTrafficPackageDto.setStartDate(CalendarTool.changeDateStringToDate(String.valueOf(detailSoapObject.getProperty("StartDate")), null));
                // SendKB and UsageKB are parsed as int, while CreditKB and ReceiveKB are parsed as
                // long. A SendKB or UsageKB above 2147483647 therefore throws
                // NumberFormatException.
                currentTrafficPackageDto.setSendKB(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("SendKB"))));
                currentTrafficPackageDto.setTrafficDomainId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("TrafficDomainId"))));
                currentTrafficPackageDto.setUsageKB(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("UsageKB"))));
                // Text fields use String.valueOf, so a missing name is stored as the text null
                // rather than throwing.
                currentTrafficPackageDto.setTrafficDomainName(String.valueOf(detailSoapObject.getProperty("TrafficDomainName")));
                currentTrafficPackageDto.setTrafficPackageTypeName(String.valueOf(detailSoapObject.getProperty("TrafficPackageTypeName")));
                currentTrafficPackageDto.setRequestTime(CalendarTool.changeDateStringToDate(String.valueOf(detailSoapObject.getProperty("RequestTime")), null));
                currentTrafficPackageDto.setTrafficPackageTypeId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("TrafficPackageTypeId"))));

                currentTrafficPackageDtos.add(currentTrafficPackageDto);
            }
        }
        return currentTrafficPackageDtos;
    }

    /**
     * Parses the same row layout as getParseCurrentTrafficPackages, but takes the customer id from
     * the static ApplicationData.account. That account must be set before this runs whenever rows
     * exist.
     */
    public synchronized List<TrafficPackageDto> getParseExpireTrafficPackages(Object result) throws IOException, XmlPullParserException, NullPointerException {
        List<TrafficPackageDto> expireTrafficPackageDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                new CalendarTool();
                TrafficPackageDto expireTrafficPackageDto = new TrafficPackageDto();
                expireTrafficPackageDto.setCustomerId(ApplicationData.account.getCustomerId());
                expireTrafficPackageDto.setCreditKB(Long.parseLong(String.valueOf(detailSoapObject.getProperty("CreditKB"))));
                expireTrafficPackageDto.setExpirationDate(CalendarTool.changeDateStringToDate(String.valueOf(detailSoapObject.getProperty("ExpirationDate")), null));
                expireTrafficPackageDto.setId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("Id"))));
                expireTrafficPackageDto.setLastUsage(CalendarTool.changeDateStringToDate(String.valueOf(detailSoapObject.getProperty("LastUsage")), null));
                expireTrafficPackageDto.setRefId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("RefId"))));
                expireTrafficPackageDto.setReceiveKB(Long.parseLong(String.valueOf(detailSoapObject.getProperty("ReceiveKB"))));
                expireTrafficPackageDto.setStartDate(CalendarTool.changeDateStringToDate(String.valueOf(detailSoapObject.getProperty("StartDate")), null));
                expireTrafficPackageDto.setSendKB(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("SendKB"))));
                expireTrafficPackageDto.setTrafficDomainId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("TrafficDomainId"))));
                expireTrafficPackageDto.setUsageKB(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("UsageKB"))));
                expireTrafficPackageDto.setTrafficDomainName(String.valueOf(detailSoapObject.getProperty("TrafficDomainName")));
                expireTrafficPackageDto.setTrafficPackageTypeName(String.valueOf(detailSoapObject.getProperty("TrafficPackageTypeName")));
                expireTrafficPackageDto.setRequestTime(CalendarTool.changeDateStringToDate(String.valueOf(detailSoapObject.getProperty("RequestTime")), null));
                expireTrafficPackageDto.setTrafficPackageTypeId(Integer.parseInt(String.valueOf(detailSoapObject.getProperty("TrafficPackageTypeId"))));

                expireTrafficPackageDtos.add(expireTrafficPackageDto);
            }
        }

        return expireTrafficPackageDtos;
    }

    /**
     * Produces one DailyUsageTrafficDto per row, each tagged with the default customer's id.
     */
    public synchronized List<DailyUsageTrafficDto> getParseDailyUsageTraffics(Object result) throws IOException,
            XmlPullParserException, NullPointerException {
        List<DailyUsageTrafficDto> dailyUsageTrafficDtos = new ArrayList<>();
        // The default customer is fetched before the response is checked, so the interactor is
        // queried even for an invalid response. It must return a non-null customer whenever rows
        // exist.
        ICustomerInteractor custoemerIteractor = CustomerInteractor.getInstance();
        CustomerDto customerDto = custoemerIteractor.getCustomerDefault();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;

                DailyUsageTrafficDto dailyUsageTrafficDto = new DailyUsageTrafficDto();
                dailyUsageTrafficDto.setCustomerId(customerDto.getCustomerId());
                // Date and ComputedDate are required; a row without either throws
                // NullPointerException.
                dailyUsageTrafficDto.setDate(detailSoapObject.getProperty("Date").toString());
                dailyUsageTrafficDto.setComputedDate(detailSoapObject.getProperty("ComputedDate").toString());
                // The non-free usage value is optional and defaults to the text 0. Its property
                // name starts with a lowercase u, unlike the other keys, and the lookup is by
                // exact name.
                dailyUsageTrafficDto.setUsageNonFreeWithoutDimention(
                        detailSoapObject.getProperty("usageNonFreeWithoutDimention") == null ? "0"
                                : detailSoapObject.getProperty("usageNonFreeWithoutDimention").toString());

                dailyUsageTrafficDtos.add(dailyUsageTrafficDto);
            }
        }
        return dailyUsageTrafficDtos;
    }

    /**
     * Maps each row to a UsageDailyWithDateReportDto whose values all stay as strings. PersianDate
     * is required, while each of the four traffic counters falls back to the text 0 when absent.
     */
    public synchronized List<UsageDailyWithDateReportDto> getParseUsageDailyReportWhitDate(Object result) throws IOException,
            XmlPullParserException, NullPointerException {
        List<UsageDailyWithDateReportDto> usageDailyReportDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            soapObject = (SoapObject) soapObject.getProperty(0);
            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                UsageDailyWithDateReportDto udpDto = new UsageDailyWithDateReportDto();

                udpDto.setDate(detailSoapObject.getProperty("PersianDate").toString());
                udpDto.setSendKB(detailSoapObject.getProperty("SendKB") == null ? "0"
                        : detailSoapObject.getProperty("SendKB").toString());
                udpDto.setReceiveKB(detailSoapObject.getProperty("ReceiveKB") == null ? "0"
                        : detailSoapObject.getProperty("ReceiveKB").toString());
                udpDto.setReceiveUsageKB(detailSoapObject.getProperty("ReceiveUsageKB") == null ? "0"
                        : detailSoapObject.getProperty("ReceiveUsageKB").toString());
                udpDto.setSendUsageKB(detailSoapObject.getProperty("SendUsageKB") == null ? "0"
                        : detailSoapObject.getProperty("SendUsageKB").toString());

                usageDailyReportDtos.add(udpDto);
            }
        }

        return usageDailyReportDtos;
    }

    /**
     * Builds FinanceItemDto rows with all seven values kept as text. Every value is required, so
     * any missing property throws NullPointerException partway through the loop.
     */
    public synchronized List<FinanceItemDto> getParseInvoiceItems(Object result) throws NoSuchFieldException, IllegalAccessException {
        List<FinanceItemDto> invoceItemDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            // The shared ApplicationData.FinanceItemsDto list is emptied only when the response is
            // valid and has content; an invalid or empty response leaves it untouched.
            ApplicationData.FinanceItemsDto.clear();
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                FinanceItemDto fiDto = new FinanceItemDto();

                fiDto.setAccountingDate(detailSoapObject.getProperty("AccountingDate").toString());
                fiDto.setCredit(detailSoapObject.getProperty("Credit").toString());
                fiDto.setDebit(detailSoapObject.getProperty("Debit").toString());
                fiDto.setAmount(detailSoapObject.getProperty("Amount").toString());
                fiDto.setDescription(detailSoapObject.getProperty("Description").toString());
                fiDto.setInvoiceNumber(detailSoapObject.getProperty("InvoiceNumber").toString());
                fiDto.setPaymentNumber(detailSoapObject.getProperty("PaymentNumber").toString());

                invoceItemDtos.add(fiDto);
            }
        }

        return invoceItemDtos;
    }

    /**
     * Turns each row into a KasperskySubscriptionDto. All six properties are required text values.
     */
    public synchronized List<KasperskySubscriptionDto> getParseKasperskySubscriptions(Object result) throws IOException,
            XmlPullParserException, NullPointerException {
        List<KasperskySubscriptionDto> kasperskySubscriptionDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            // Cleared under the same rule as the finance list, only for a valid, non-empty
            // response.
            ApplicationData.KasperskySubscriptionsDto.clear();
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                KasperskySubscriptionDto ksDto = new KasperskySubscriptionDto();

                ksDto.setId(detailSoapObject.getProperty("Id").toString());
                ksDto.setRequestDate(detailSoapObject.getProperty("RequestDate").toString());
                ksDto.setStartDate(detailSoapObject.getProperty("StartDate").toString());
                ksDto.setEndDate(detailSoapObject.getProperty("EndDate").toString());
                ksDto.setServiceName(detailSoapObject.getProperty("ServiceName").toString());
                ksDto.setStateName(detailSoapObject.getProperty("StateName").toString());

                kasperskySubscriptionDtos.add(ksDto);
            }
        }

        return kasperskySubscriptionDtos;
    }

    /**
     * Builds one VoipSubscriptionDto per row. Service name, state and the three dates are
     * required.
     */
    public synchronized List<VoipSubscriptionDto> getParseVoipSubscriptions(Object result) throws IOException,
            XmlPullParserException, NullPointerException {
        List<VoipSubscriptionDto> voipSubscriptionDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            ApplicationData.VoipSubscriptionsDto.clear();
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                VoipSubscriptionDto vsDto = new VoipSubscriptionDto();

                vsDto.setServiceName(detailSoapObject.getProperty("ServiceName").toString());

                // SubscriptionId and AccountId are optional. When either is absent its setter is
                // skipped and the DTO keeps its own default for that field.
                if (detailSoapObject.getProperty("SubscriptionId") != null)
                    vsDto.setSubscriptionId(detailSoapObject.getProperty("SubscriptionId").toString());

                if (detailSoapObject.getProperty("AccountId") != null)
                    vsDto.setAccountId(detailSoapObject.getProperty("AccountId").toString());

                vsDto.setStateName(detailSoapObject.getProperty("StateName").toString());
                vsDto.setStartDate(detailSoapObject.getProperty("StartDate").toString());
                vsDto.setEndDate(detailSoapObject.getProperty("EndDate").toString());
                vsDto.setRequestDate(detailSoapObject.getProperty("RequestDate").toString());

                voipSubscriptionDtos.add(vsDto);
            }
        }

        return voipSubscriptionDtos;
    }

    /**
     * All seven calling-card properties are required. A row missing any of them throws
     * NullPointerException, so the caller gets no list at all.
     */
    public synchronized List<CallingCardSubscriptionDto> getParseActiveCallingCards(Object result) throws IOException,
            XmlPullParserException, NullPointerException {
        List<CallingCardSubscriptionDto> callingCardSubscriptionDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            // Emptied before the rows are read, so a later failure in the loop leaves this shared
            // list already cleared.
            ApplicationData.CallingCardSubscriptionsDto.clear();
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                CallingCardSubscriptionDto ccsDto = new CallingCardSubscriptionDto();

                ccsDto.setServiceName(detailSoapObject.getProperty("ServiceName").toString());
                ccsDto.setSubscriptionId(detailSoapObject.getProperty("SubscriptionId").toString());
                ccsDto.setRequestDate(detailSoapObject.getProperty("RequestDate").toString());
                ccsDto.setStartDate(detailSoapObject.getProperty("StartDate").toString());
                ccsDto.setEndDate(detailSoapObject.getProperty("EndDate").toString());
                ccsDto.setState(detailSoapObject.getProperty("State").toString());
                ccsDto.setUsername(detailSoapObject.getProperty("Username").toString());

                callingCardSubscriptionDtos.add(ccsDto);
            }
        }
        return callingCardSubscriptionDtos;
    }

    /**
     * Fills each CDRDto by reflection through setPropertyValue, so every value is a string and an
     * absent property becomes empty text instead of an error. Renaming a CDRDto field or moving it
     * to a superclass makes this parser throw NoSuchFieldException.
     */
    public synchronized List<CDRDto> getParseVoipCallReportLastMonth(Object result) throws NoSuchFieldException,
            IllegalAccessException {

        List<CDRDto> cdrDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                CDRDto cdrDto = new CDRDto();

                // The twelve names here must match CDRDto's field names exactly, including case.
                setPropertyValue(cdrDto, detailSoapObject, "Id");
                setPropertyValue(cdrDto, detailSoapObject, "AccountId");
                setPropertyValue(cdrDto, detailSoapObject, "SourceIPAddress");
                setPropertyValue(cdrDto, detailSoapObject, "StartTime");
                setPropertyValue(cdrDto, detailSoapObject, "StopTime");
                setPropertyValue(cdrDto, detailSoapObject, "Duration");
                setPropertyValue(cdrDto, detailSoapObject, "DestinationPhoneNumber");
                setPropertyValue(cdrDto, detailSoapObject, "Cost");
                setPropertyValue(cdrDto, detailSoapObject, "SourcePhoneNumber");
                setPropertyValue(cdrDto, detailSoapObject, "CauseCode");
                setPropertyValue(cdrDto, detailSoapObject, "Country");
                setPropertyValue(cdrDto, detailSoapObject, "Prefix");

                cdrDtos.add(cdrDto);
            }
        }

        return cdrDtos;
    }

    /**
     * Maps calling-card usage rows to VoiceSessionDto. The six properties are all required and
     * kept as text.
     */
    public synchronized List<VoiceSessionDto> getParseCallingCardUsageReportLastMonth(Object result) throws IOException,
            XmlPullParserException, NullPointerException {
        List<VoiceSessionDto> voiceSessionDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            // Cleared only for a valid, non-empty response, before any row is parsed.
            ApplicationData.VoiceSessionsDto.clear();
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                VoiceSessionDto vsDto = new VoiceSessionDto();
                vsDto.setAmount(detailSoapObject.getProperty("Amount").toString());
                vsDto.setDisconnectTime(detailSoapObject.getProperty("DisconnectTime").toString());
                vsDto.setDuration(detailSoapObject.getProperty("Duration").toString());
                vsDto.setConnectTime(detailSoapObject.getProperty("ConnectTime").toString());
                vsDto.setDestinationPhone(detailSoapObject.getProperty("DestinationPhone").toString());
                vsDto.setCountry(detailSoapObject.getProperty("Country").toString());

                voiceSessionDtos.add(vsDto);
            }
        }

        return voiceSessionDtos;
    }

    /**
     * Each notification row must have content, name and both dates. The dates stay as the server's
     * text and are not parsed.
     */
    public synchronized List<NotificationDto> getParseTopNotifications(Object result) throws IOException, XmlPullParserException,
            NullPointerException {
        List<NotificationDto> notificationDtos = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                SoapObject detailSoapObject = (SoapObject) propertyObject;
                NotificationDto nDto = new NotificationDto();
                nDto.setContent(detailSoapObject.getProperty("Content").toString());
                nDto.setName(detailSoapObject.getProperty("Name").toString());
                nDto.setFromDate(detailSoapObject.getProperty("FromDate").toString());
                nDto.setToDate(detailSoapObject.getProperty("ToDate").toString());

                notificationDtos.add(nDto);
            }
        }

        return notificationDtos;
    }

    /**
     * Reads only UsageKB from the first record, as text. A null record leaves the DTO's usage
     * unset, but a record without UsageKB throws NullPointerException.
     */
    public synchronized UsagePPOEReportDto getParseOnlineSession(Object result) throws IOException, XmlPullParserException,
            NullPointerException {
        UsagePPOEReportDto usagePPOEReportDto = new UsagePPOEReportDto();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            Object propertyObject = soapObject.getProperty(0);
            SoapObject detailSoapObject = (SoapObject) propertyObject;

            if (detailSoapObject != null) {
                usagePPOEReportDto.setUsage(detailSoapObject.getProperty("UsageKB").toString());
            }
        }

        return usagePPOEReportDto;
    }

    /**
     * Returns the first property's text, or an empty string for an invalid or empty response. The
     * three methods below read their single value the same way.
     */
    public synchronized String getParseMobileAppPath(Object result) throws IOException, XmlPullParserException, NullPointerException {
        String downloadAppPath = "";

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            Object propertyObject = soapObject.getProperty(0);
            downloadAppPath = propertyObject.toString();
        }

        return downloadAppPath;
    }

    public synchronized String getParsePurchaseGigURL(Object result) throws IOException, XmlPullParserException, NullPointerException {
        String path = "";

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            Object propertyObject = soapObject.getProperty(0);
            path = propertyObject.toString();
        }

        return path;
    }

    public synchronized String getParseRenewURL(Object result) throws IOException, XmlPullParserException, NullPointerException {
        String path = "";

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            Object propertyObject = soapObject.getProperty(0);
            path = propertyObject.toString();
        }

        return path;
    }

    /**
     * The version comes back as raw text; no numeric parsing or comparison is done here.
     */
    public synchronized String getParseCurrentMobileAppVersion(Object result) throws IOException, XmlPullParserException,
            NullPointerException {
        String version = "";

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            Object propertyObject = soapObject.getProperty(0);
            version = propertyObject.toString();
        }

        return version;
    }

    /**
     * Unlike the DTO parsers, the rows under the wrapper are plain values, each added as its text.
     * An empty wrapper gives an empty list.
     */
    public synchronized List<String> getParseFindTopics(Object result) throws IOException, XmlPullParserException,
            NullPointerException {
        List<String> topics = new ArrayList<>();

        if (isValid(result) && soapObject.getPropertyCount() > 0) {
            soapObject = (SoapObject) soapObject.getProperty(0);

            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                Object propertyObject = soapObject.getProperty(i);
                topics.add(propertyObject.toString());
            }
        }

        return topics;
    }
}
