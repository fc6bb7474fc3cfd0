package com.valronor.myshatel;

import com.Valronor.myshatel.R;

/** The view ids that the middle generation's activities look up (R.id under names of their own). */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int showIpAddressText = R.id.showIpAddressText;
    public static final int showIpInfoText = R.id.showIpInfoText;
    public static final int showIpBackButton = R.id.showIpBackButton;
}
