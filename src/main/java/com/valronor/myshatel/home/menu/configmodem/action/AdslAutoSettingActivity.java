/*
 * Shows the ADSL auto-setting layout as a static screen whose only wired control is a back button
 * that acts like the system back press.
 */
package com.valronor.myshatel.home.menu.configmodem.action;

import android.os.Bundle;
import android.view.View;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;

public final class AdslAutoSettingActivity extends BaseActivity
{

    private static final void handleBackClick(AdslAutoSettingActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.adslAutoSettingBackButton).setOnClickListener(view -> handleBackClick(this, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up the back button by id.
        setContentView(R.layout.activity_adsl_auto_setting);
        initViews();
    }
}
