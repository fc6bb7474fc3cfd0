package com.valronor.myshatel;

import com.Valronor.myshatel.R;

/** The ids of the views that the middle generation's activities look up: the R.id of their layouts. */
public final class ViewIds {
    private ViewIds() {
    }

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
}
