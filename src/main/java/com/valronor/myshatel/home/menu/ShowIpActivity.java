/*
 * Shows the device's IP address and further IP details, both read from IpInfoHelper.PingService
 * when the views are set up, and returns to the previous screen from the back button.
 */
package com.valronor.myshatel.home.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.valronor.myshatel.core.network.IpInfoHelper;

public final class ShowIpActivity
    extends BaseActivity
{

    private static final void handleBackClick(ShowIpActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView)findViewById(R.id.showIpAddressText)).setText(IpInfoHelper.PingService.getIpAddress(true));
        ((TextView)findViewById(R.id.showIpInfoText)).setText(IpInfoHelper.PingService.getIpDetails(this));
        findViewById(R.id.showIpBackButton).setOnClickListener(view -> handleBackClick(this, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ip);
        initViews();
    }
}
