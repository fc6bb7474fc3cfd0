/*
 * Holds the app's session data as static fields that interactors and screens read and write
 * directly, such as TrafficInteractor replacing trafficPackages and expireTrafficPackageDtos. Most
 * lists start empty rather than null, so callers can call size or clear without a null check.
 * resetData returns part of this state to an empty start, clearing lists in place and nulling the
 * current account and last notification.
 */
package com.Valronor.myshatel.model;

import android.app.Activity;
import android.content.Context;

import com.Valronor.myshatel.model.dto.CDRDto;
import com.Valronor.myshatel.model.dto.CallingCardSubscriptionDto;
import com.Valronor.myshatel.model.dto.ConnectionDto;
import com.Valronor.myshatel.model.dto.CustomerInfoDto;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.DailyUsageTrafficDto;
import com.Valronor.myshatel.model.dto.FinanceItemDto;
import com.Valronor.myshatel.model.dto.InvoiceDto;
import com.Valronor.myshatel.model.dto.InvoiceItemDto;
import com.Valronor.myshatel.model.dto.KasperskySubscriptionDto;
import com.Valronor.myshatel.model.dto.MethodTimeoutsDto;
import com.Valronor.myshatel.model.dto.NotificationDto;
import com.Valronor.myshatel.model.dto.TrafficDto;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.model.dto.UsageDailyReportDto;
import com.Valronor.myshatel.model.dto.UsageDailyWithDateReportDto;
import com.Valronor.myshatel.model.dto.UsagePPOEReportDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.model.dto.VoiceSessionDto;
import com.Valronor.myshatel.model.dto.VoipSubscriptionDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplicationData {

    /**
     * Null until an account is assigned, and set back to null by resetData.
     */
    public static UserAccountDto account;

    public static CustomerDto customerSummerizeInfo = new CustomerDto();

    public static Date lastDateNotification = new Date();

    public static List<NotificationDto> notificationDto = new ArrayList<>();

    public static List<UsagePPOEReportDto> usagePPOEReportsDto = new ArrayList<>();

    public static List<DailyUsageTrafficDto> dailyUsageTraffics = new ArrayList<>();

    /**
     * Reassigned as a whole by TrafficInteractor after a successful fetch, so code holding an
     * earlier reference may see an older list.
     */
    public static List<TrafficPackageDto> trafficPackages = new ArrayList<>();

    public static List<UsageDailyWithDateReportDto> usageDailyWithDateReportDtos = new ArrayList<>();

    public static List<UsageDailyWithDateReportDto> usageTwoDayReportDtos = new ArrayList<>();

    public static List<InvoiceItemDto> invoiceItemsDto = new ArrayList<>();

    public static List<FinanceItemDto> FinanceItemsDto = new ArrayList<>();

    public static List<KasperskySubscriptionDto> KasperskySubscriptionsDto = new ArrayList<>();

    public static List<VoipSubscriptionDto> VoipSubscriptionsDto = new ArrayList<>();

    /**
     * TrafficInteractor calls size on this before replacing it, so it must not be set to null.
     */
    public static List<TrafficPackageDto> expireTrafficPackageDtos = new ArrayList<>();

    public static List<VoiceSessionDto> VoiceSessionsDto = new ArrayList<>();

    public static List<CDRDto> CDRsDto = new ArrayList<>();

    public static List<CallingCardSubscriptionDto> CallingCardSubscriptionsDto = new ArrayList<>();

    public static NotificationDto lastNotify = new NotificationDto();

    /**
     * Holds references to Activity objects shared across the app.
     */
    public static List<Activity> myActivityRepository = new ArrayList<>();

    public static String MobilePaymentNumber = "";

    public static String appId = "MyValronor.Android";

    public static String deviceId = "";

    public static String updateVersion = "3.1.0";


    /**
     * Lists kept apart from FinanceItemsDto; resetData does not clear either of them.
     */
    public static List<FinanceItemDto> FinancailInvoices = new ArrayList<>();
    public static List<FinanceItemDto> FinancailPayments = new ArrayList<>();

    // The older client (MyValronorWebService and the activity/* screens) logs in with these and
    // keeps its answers here.
    public static String Username = "";
    public static String Password = "";
    public static boolean IsLogin = false;
    public static Context CurrentContext;
    public static CustomerInfoDto customerInfoDto = new CustomerInfoDto();
    public static TrafficDto trafficDto = new TrafficDto();
    public static ConnectionDto connectionDto = new ConnectionDto();
    public static InvoiceDto invoiceDto = new InvoiceDto();
    public static UsagePPOEReportDto onlineUsagePPOEReportDto = new UsagePPOEReportDto();
    public static List<UsageDailyReportDto> usageDailyReportsDto = new ArrayList<>();
    public static List<MethodTimeoutsDto> MethodTimeoutsDto = new ArrayList<>();
    public static String SelectedVoipItem = "";
    public static String SelectedCallingCardItem = "";


    /**
     * Lists are cleared in place, so every holder of the same list object sees it empty, while
     * customerSummerizeInfo gets a fresh object. lastNotify ends up null rather than the new
     * NotificationDto it starts with, so readers must check it after a reset. Fields not named
     * here, such as dailyUsageTraffics, CDRsDto and the older client's login fields, keep their
     * values across a reset.
     */
    public static void resetData() {
        customerSummerizeInfo = new CustomerDto();
        account = null;
        lastDateNotification = new Date();
        notificationDto.clear();
        usagePPOEReportsDto.clear();
        invoiceItemsDto.clear();
        usageDailyWithDateReportDtos.clear();
        FinanceItemsDto.clear();
        trafficPackages.clear();
        KasperskySubscriptionsDto.clear();
        VoipSubscriptionsDto.clear();
        invoiceItemsDto.clear();
        usageTwoDayReportDtos.clear();
        expireTrafficPackageDtos.clear();
        VoiceSessionsDto.clear();
        usagePPOEReportsDto.clear();
        expireTrafficPackageDtos.clear();
        lastNotify = null;

    }

}
