/*
 * Displays the ADSL setting layout as a static screen; the single listener it attaches sends the
 * back button to onBackPressed.
 */
package com.valronor.myshatel.home.menu.configmodem.action;

import android.os.Bundle;
import android.view.View;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;

public final class AdslSettingActivity extends BaseActivity
{


    private static final void handleBackClick(AdslSettingActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.adslSettingBackButton).setOnClickListener(view -> handleBackClick(this, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after setContentView because findViewById cannot find the back button
        // until the layout is inflated.
        setContentView(R.layout.activity_adsl_setting);
        initViews();
    }
}
