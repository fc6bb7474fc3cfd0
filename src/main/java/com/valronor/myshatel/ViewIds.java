package com.valronor.myshatel;

import com.Valronor.myshatel.R;

/** The view ids that the middle generation's activities look up, each the R.id of its layout's view. */
public final class ViewIds {
    private ViewIds() {
    }

    // modem configuration: brand and type lists, the action list and its screens
    public static final int modemBrandList = R.id.modemBrandList;
    public static final int modemBrandProgressBar = R.id.modemBrandProgressBar;
    public static final int modemBrandBackButton = R.id.modemBrandBackButton;
    public static final int MODEM_TYPE_LIST = R.id.modemTypeList;
    public static final int MODEM_TYPE_BACK_BUTTON = R.id.modemTypeBackButton;
    public static final int configModemBackButton = R.id.configModemBackButton;
    public static final int configModemAdslSettingItem = R.id.configModemAdslSettingItem;
    public static final int configModemWifiSettingItem = R.id.configModemWifiSettingItem;
    public static final int configModemAdslAutoSettingItem = R.id.configModemAdslAutoSettingItem;
    public static final int adslSettingBackButton = R.id.adslSettingBackButton;
    public static final int wifiSettingBackButton = R.id.wifiSettingBackButton;
    public static final int adslAutoSettingBackButton = R.id.adslAutoSettingBackButton;

    // ping (the start button shows its own start/stop text)
    public static final int PING_ADDRESS_INPUT = R.id.pingAddressInput;
    public static final int PING_START_BUTTON = R.id.pingStartButton;
    public static final int PING_BUTTON_TEXT = R.id.pingStartButton;
    public static final int PING_CLEAR_BUTTON = R.id.pingClearButton;
    public static final int PING_RESULTS_LIST = R.id.pingResultsList;
    public static final int PING_BACK_BUTTON = R.id.pingBackButton;
    public static final int showIpAddressText = R.id.showIpAddressText;
    public static final int showIpInfoText = R.id.showIpInfoText;
    public static final int showIpBackButton = R.id.showIpBackButton;
    // AdslTrafficPurchaseActivity (activity_adsl_traffic_purchase)
    public static final int purchaseBottomSheet = R.id.purchaseBottomSheet;
    public static final int purchaseBackButton = R.id.purchaseBackButton;
    public static final int purchaseProgressBar = R.id.purchaseProgressBar;
    public static final int trafficTitleText = R.id.trafficTitleText;
    public static final int trafficRecyclerView = R.id.trafficRecyclerView;
    public static final int specialTrafficTitleText = R.id.specialTrafficTitleText;
    public static final int specialTrafficRecyclerView = R.id.specialTrafficRecyclerView;
    public static final int namavaTitleText = R.id.namavaTitleText;
    public static final int namavaRecyclerView = R.id.namavaRecyclerView;
    public static final int shatellandTitleText = R.id.shatellandTitleText;
    public static final int shatellandRecyclerView = R.id.shatellandRecyclerView;

    // NamavaPurchaseActivity (activity_namava_purchase)
    public static final int namavaBottomSheet = R.id.namavaBottomSheet;
    public static final int namavaBackButton = R.id.namavaBackButton;
    public static final int namavaProgressBar = R.id.namavaProgressBar;
    public static final int namavaPackageTitle = R.id.namavaPackageTitle;
    public static final int namavaPackageList = R.id.namavaPackageList;

    // the forgotten-password screen
    public static final int forgetPasswordBackButton = R.id.forgetPasswordBackButton;
}
