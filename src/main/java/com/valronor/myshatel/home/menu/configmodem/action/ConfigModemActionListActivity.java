/*
 * Menu of configuration actions for the modem chosen earlier: three items open the ADSL setting,
 * Wi-Fi setting and ADSL auto-setting screens, and the back button closes the menu. Each item
 * starts its screen with a plain Intent carrying no extras, so those screens receive nothing from
 * this one.
 */
package com.valronor.myshatel.home.menu.configmodem.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.valronor.myshatel.home.menu.modem.ModemBrandStore;
import com.valronor.myshatel.home.modem.model.Modem;

public final class ConfigModemActionListActivity
        extends BaseActivity
{

    private static final void handleBackClick(ConfigModemActionListActivity activity, View view) {
        activity.onBackPressed();
    }

    private static final void openAdslSetting(ConfigModemActionListActivity activity, View view) {
        Intent intent = new Intent(activity, AdslSettingActivity.class);
        activity.startActivity(intent);
    }

    private static final void openWifiSetting(ConfigModemActionListActivity activity, View view) {
        Intent intent = new Intent(activity, WifiSettingActivity.class);
        activity.startActivity(intent);
    }

    private static final void openAdslAutoSetting(ConfigModemActionListActivity activity, View view) {
        Intent intent = new Intent(activity, AdslAutoSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The selected modem is read from the shared ModemBrandStore repository; if none is
        // selected, or it has no modem types, initViews throws NullPointerException before any
        // listener is set, so a modem must be chosen before this screen opens.
        Modem modem = ModemBrandStore.ModemRepository.getSelectedModem();
        if (modem==null || modem.getModemTypes()==null) {
            throw new NullPointerException();
        }
        findViewById(R.id.configModemBackButton).setOnClickListener(view -> handleBackClick(this, view));
        findViewById(R.id.configModemAdslSettingItem).setOnClickListener(view -> openAdslSetting(this, view));
        findViewById(R.id.configModemWifiSettingItem).setOnClickListener(view -> openWifiSetting(this, view));
        findViewById(R.id.configModemAdslAutoSettingItem).setOnClickListener(view -> openAdslAutoSetting(this, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, since initViews looks up its items by id.
        setContentView(R.layout.activity_config_modem_action_list);
        initViews();
    }
}
