/*
 * Names each remote operation the app can call and maps it to the strings a SOAP request needs.
 * getUrl gives the endpoint address, getSoapAction the action value and getMethodName the
 * operation name. The webServiceUrl constant denotes the endpoint itself and is the only one with
 * an address; every other constant is an operation with both an action and a method name. For each
 * operation, the action is one shared prefix followed by the method name, so the two switches must
 * be kept in step. Each lookup is a switch with no default, so a constant missing from a switch
 * yields an empty string.
 */
package com.Valronor.myshatel.utility.enumtype;

/**
 * The getters use each constant's identity and, in some cases, name(); none uses ordinal(), so
 * reordering constants changes no returned string.
 */
public enum Route {
    /**
     * This is not an operation: getSoapAction and getMethodName return an empty string for it, and
     * it is the only constant for which getUrl returns a non-empty value.
     */
    webServiceUrl,
    // the newer app's menu: change of service, line, mobile number, static IP, game profile
    GetChangeServiceFilters,
    GetChangeServices,
    GetChangeServicePromotions,
    GetChangeServiceTerms,
    AcceptChangeServiceTerms,
    GetChangeServiceRequest,
    ValidateChangeServiceRequest,
    SubmitChangeServiceRequest,
    GetChangeServicePaymentURL,
    GetLineInfo,
    GetMobileNumber,
    ChangeMobileNumber,
    GetStaticIpPackages,
    RequestStaticIp,
    GetGamePackages,
    SubmitGameProfile,
    /**
     * From this constant on, both switches spell out a literal for each operation instead of
     * deriving it from name().
     */
    Authenticate,
    GetCustomerBaseInfo,
    /**
     * Its operation name differs from the constant's: both switches map it to
     * GetCustomerSummerizeInfoV2.
     */
    CustomerSummerizeInfoSOv2,
    /**
     * Both switches map this constant to the GetOfficeInfo operation.
     */
    CustomerOfficeInfoSO,
    /**
     * Maps to GetMobilePaymentNumberV2, which is a different operation from the one
     * GetMobilePaymentNumber maps to.
     */
    PaymentSerialWSO,
    GetCurrentMobileAppVersion,
    GetCustomerHistory,
    GetCustomerHistoryMethod,
    FindNotificationsFrom,
    FindTopNotifications,
    CaclulateUserTrafics,
    GetUsageDailyReport,
    GetDailyReport,
    GetDailyReportV2,
    GetTrafficReportByClass,
    GetOnlineSession,
    GetFinanceItems,
    GetConnectionData,
    GetLastInvoice,
    // the newer dashboard's: the contract's state, the promotions, the traffic packages on sale and
    // a package's purchase address
    GetCustomerContractState,
    GetSliders,
    GetKasperskySubscriptions,
    GetVoipSubscriptions,
    GetActiveCallingCards,
    GetVoipCallReportLastMonth,
    GetCallingCardUsageReportLastMonth,
    /**
     * Maps to the unversioned GetMobilePaymentNumber operation; PaymentSerialWSO covers the V2
     * one.
     */
    GetMobilePaymentNumber,
    GetPurchaseGigURL,
    GetRenewURL,
    FindCurrentTrafficPackages,
    FindExpiredTrafficPackagesFromAAA,
    FindPurchasablePackages,
    PurchasePackage,
    RegisterCustomerTokenForGcm,
    FindTickets,
    GetTicketDetails,
    AddTicketReply,
    CreateTicket,
    RequestSla;

    /**
     * Returns the endpoint address for webServiceUrl and an empty string for every operation
     * constant, so the address has to come from webServiceUrl rather than from the operation being
     * called.
     */
    public String getUrl() {

        // Stays empty for every constant the switch does not list.
        String result = "";
        switch (this) {
            case webServiceUrl:
                // The setting myshatel.webServiceUrl points runs and tests at another service.
                result = System.getProperty("myshatel.webServiceUrl",
                        "https://publicservice.isp.example:9000/Services/RequestManager");
                break;
        }
        return result;
    }

    /**
     * Gives the SOAP action for an operation: the shared prefix followed by the operation name.
     * The three constants whose names differ from their operations get that operation's name here,
     * so each action still matches getMethodName.
     */
    public String getSoapAction() {

        // Left empty for webServiceUrl, which has no case in this switch.
        String result = "";
        switch (this) {
            // the menu's methods: the constant is the operation's name
            case GetChangeServiceFilters:
            case GetChangeServices:
            case GetChangeServicePromotions:
            case GetChangeServiceTerms:
            case AcceptChangeServiceTerms:
            case GetChangeServiceRequest:
            case ValidateChangeServiceRequest:
            case SubmitChangeServiceRequest:
            case GetChangeServicePaymentURL:
            case GetLineInfo:
            case GetMobileNumber:
            case ChangeMobileNumber:
            case GetStaticIpPackages:
            case RequestStaticIp:
            case GetGamePackages:
            case SubmitGameProfile:
                // name() supplies the operation, e.g. GetLineInfo yields the prefix followed by
                // GetLineInfo. Renaming one of these constants therefore changes the action sent,
                // and getMethodName changes with it.
                result = "http://tempuri.org/IServices/" + name();
                break;
            // From here each constant has its own literal, so renaming the constant leaves the
            // action unchanged, unlike the group above.
            case Authenticate:
                result = "http://tempuri.org/IServices/Authenticate";
                break;
            case GetCustomerBaseInfo:
                result = "http://tempuri.org/IServices/GetCustomerBaseInfo";
                break;
            // The action names GetCustomerSummerizeInfoV2, not the constant's own name;
            // getMethodName returns the same operation.
            case CustomerSummerizeInfoSOv2:
                result = "http://tempuri.org/IServices/GetCustomerSummerizeInfoV2";
                break;
            case CustomerOfficeInfoSO:
                result = "http://tempuri.org/IServices/GetOfficeInfo";
                break;
            // Targets GetMobilePaymentNumberV2, whereas the GetMobilePaymentNumber case below
            // targets the unversioned operation.
            case PaymentSerialWSO:
                result = "http://tempuri.org/IServices/GetMobilePaymentNumberV2";
                break;
            case GetCustomerHistory:
                result = "http://tempuri.org/IServices/GetCustomerHistory";
                break;
            case GetCustomerHistoryMethod:
                result = "http://tempuri.org/IServices/GetCustomerHistoryMethod";
                break;
            case FindNotificationsFrom:
                result = "http://tempuri.org/IServices/FindNotificationsFrom";
                break;
            case FindTopNotifications:
                result = "http://tempuri.org/IServices/FindTopNotifications";
                break;
            case CaclulateUserTrafics:
                result = "http://tempuri.org/IServices/CaclulateUserTrafics";
                break;
            case GetUsageDailyReport:
                result = "http://tempuri.org/IServices/GetUsageDailyReport";
                break;
            case GetDailyReport:
                result = "http://tempuri.org/IServices/GetDailyReport";
                break;
            // GetDailyReport and GetDailyReportV2 are separate operations with separate actions.
            case GetDailyReportV2:
                result = "http://tempuri.org/IServices/GetDailyReportV2";
                break;
            case GetTrafficReportByClass:
                result = "http://tempuri.org/IServices/GetTrafficReportByClass";
                break;
            case GetOnlineSession:
                result = "http://tempuri.org/IServices/GetOnlineSession";
                break;
            case GetCurrentMobileAppVersion:
                result = "http://tempuri.org/IServices/GetCurrentMobileAppVersion";
                break;
            case GetFinanceItems:
                result = "http://tempuri.org/IServices/GetFinanceItems";
                break;
            case GetConnectionData:
                result = "http://tempuri.org/IServices/GetConnectionData";
                break;
            case GetLastInvoice:
                result = "http://tempuri.org/IServices/GetLastInvoice";
                break;
            case GetCustomerContractState:
                result = "http://tempuri.org/IServices/GetCustomerContractState";
                break;
            case GetSliders:
                result = "http://tempuri.org/IServices/GetSliders";
                break;
            case GetKasperskySubscriptions:
                result = "http://tempuri.org/IServices/GetKasperskySubscriptions";
                break;
            case GetVoipSubscriptions:
                result = "http://tempuri.org/IServices/GetVoipSubscriptions";
                break;
            case GetActiveCallingCards:
                result = "http://tempuri.org/IServices/GetActiveCallingCards";
                break;
            case GetVoipCallReportLastMonth:
                result = "http://tempuri.org/IServices/GetVoipCallReportLastMonth";
                break;
            case GetCallingCardUsageReportLastMonth:
                result = "http://tempuri.org/IServices/GetCallingCardUsageReportLastMonth";
                break;
            case GetMobilePaymentNumber:
                result = "http://tempuri.org/IServices/GetMobilePaymentNumber";
                break;
            case GetPurchaseGigURL:
                result = "http://tempuri.org/IServices/GetPurchaseGigURL";
                break;
            case GetRenewURL:
                result = "http://tempuri.org/IServices/GetRenewURL";
                break;
            case FindCurrentTrafficPackages:
                result = "http://tempuri.org/IServices/FindCurrentTrafficPackages";
                break;
            case FindExpiredTrafficPackagesFromAAA:
                result = "http://tempuri.org/IServices/FindExpiredTrafficPackagesFromAAA";
                break;
            case FindTickets:
                result = "http://tempuri.org/IServices/FindTickets";
                break;
            case GetTicketDetails:
                result = "http://tempuri.org/IServices/GetTicketDetails";
                break;
            case AddTicketReply:
                result = "http://tempuri.org/IServices/AddTicketReply";
                break;
            case CreateTicket:
                result = "http://tempuri.org/IServices/CreateTicket";
                break;
            case RequestSla:
                result = "http://tempuri.org/IServices/RequestSla";
                break;
            // These last cases come out of declaration order; that has no effect, since a switch
            // matches by constant and not by position.
            case RegisterCustomerTokenForGcm:
                result = "http://tempuri.org/IServices/RegisterCustomerTokenForGcm";
                break;
            case FindPurchasablePackages:
                result = "http://tempuri.org/IServices/FindPurchasablePackages";
                break;
            case PurchasePackage:
                result = "http://tempuri.org/IServices/PurchasePackage";
                break;
        }
        // At this point the result is empty only for webServiceUrl, or for a constant added later
        // without a case.
        return result;

    }

    /**
     * Gives the operation's name. For every operation constant, getSoapAction returns the shared
     * prefix followed by this value. For all but CustomerSummerizeInfoSOv2, CustomerOfficeInfoSO
     * and PaymentSerialWSO, it equals name().
     */
    public String getMethodName() {

        // Stays empty for webServiceUrl.
        String result = "";
        switch (this) {
            // the menu's methods: the constant is the operation's name
            case GetChangeServiceFilters:
            case GetChangeServices:
            case GetChangeServicePromotions:
            case GetChangeServiceTerms:
            case AcceptChangeServiceTerms:
            case GetChangeServiceRequest:
            case ValidateChangeServiceRequest:
            case SubmitChangeServiceRequest:
            case GetChangeServicePaymentURL:
            case GetLineInfo:
            case GetMobileNumber:
            case ChangeMobileNumber:
            case GetStaticIpPackages:
            case RequestStaticIp:
            case GetGamePackages:
            case SubmitGameProfile:
                // name() keeps this group's method names equal to the constants, e.g.
                // RequestStaticIp yields RequestStaticIp, which is the same text getSoapAction
                // appends to the prefix.
                result = name();
                break;
            case Authenticate:
                result = "Authenticate";
                break;
            case GetCustomerBaseInfo:
                result = "GetCustomerBaseInfo";
                break;
            // This must name the same operation as getSoapAction's entry for this constant.
            case CustomerSummerizeInfoSOv2:
                result = "GetCustomerSummerizeInfoV2";
                break;
            case CustomerOfficeInfoSO:
                result = "GetOfficeInfo";
                break;
            // CustomerOfficeInfoSO and PaymentSerialWSO also differ from their operations; each
            // literal here must equal the last part of the matching action.
            case PaymentSerialWSO:
                result = "GetMobilePaymentNumberV2";
                break;
            case GetCustomerHistory:
                result = "GetCustomerHistory";
                break;
            case GetCustomerHistoryMethod:
                result = "GetCustomerHistoryMethod";
                break;
            case FindNotificationsFrom:
                result = "FindNotificationsFrom";
                break;
            case FindTopNotifications:
                result = "FindTopNotifications";
                break;
            case CaclulateUserTrafics:
                result = "CaclulateUserTrafics";
                break;
            case GetUsageDailyReport:
                result = "GetUsageDailyReport";
                break;
            case GetDailyReport:
                result = "GetDailyReport";
                break;
            case GetDailyReportV2:
                result = "GetDailyReportV2";
                break;
            case GetTrafficReportByClass:
                result = "GetTrafficReportByClass";
                break;
            case GetOnlineSession:
                result = "GetOnlineSession";
                break;
            case GetCurrentMobileAppVersion:
                result = "GetCurrentMobileAppVersion";
                break;
            case GetFinanceItems:
                result = "GetFinanceItems";
                break;
            case GetConnectionData:
                result = "GetConnectionData";
                break;
            case GetLastInvoice:
                result = "GetLastInvoice";
                break;
            case GetCustomerContractState:
                result = "GetCustomerContractState";
                break;
            case GetSliders:
                result = "GetSliders";
                break;
            case GetKasperskySubscriptions:
                result = "GetKasperskySubscriptions";
                break;
            case GetVoipSubscriptions:
                result = "GetVoipSubscriptions";
                break;
            case GetActiveCallingCards:
                result = "GetActiveCallingCards";
                break;
            case GetVoipCallReportLastMonth:
                result = "GetVoipCallReportLastMonth";
                break;
            case GetCallingCardUsageReportLastMonth:
                result = "GetCallingCardUsageReportLastMonth";
                break;
            case GetMobilePaymentNumber:
                result = "GetMobilePaymentNumber";
                break;
            case GetPurchaseGigURL:
                result = "GetPurchaseGigURL";
                break;
            case GetRenewURL:
                result = "GetRenewURL";
                break;
            case FindCurrentTrafficPackages:
                result = "FindCurrentTrafficPackages";
                break;
            case FindExpiredTrafficPackagesFromAAA:
                result = "FindExpiredTrafficPackagesFromAAA";
                break;
            // Out of declaration order, which has no effect on the mapping.
            case RegisterCustomerTokenForGcm:
                result = "RegisterCustomerTokenForGcm";
                break;
            case FindPurchasablePackages:
                result = "FindPurchasablePackages";
                break;
            case PurchasePackage:
                result = "PurchasePackage";
                break;
            case FindTickets:
                result = "FindTickets";
                break;
            case GetTicketDetails:
                result = "GetTicketDetails";
                break;
            case AddTicketReply:
                result = "AddTicketReply";
                break;
            case CreateTicket:
                result = "CreateTicket";
                break;
            case RequestSla:
                result = "RequestSla";
                break;
        }
        // Empty only for constants not listed above.
        return result;

    }
}
