package com.Valronor.myshatel.configModem;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.configModem.Factory.FactoryModem;
import com.Valronor.myshatel.configModem.Factory.IModem;
import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.Network;

/**
 * Wireless settings for the brand and model stored in GlobalData. The user enters the network
 * name (SSID) and the WPA key; channel and security mode come from GlobalData. Saving runs, on a
 * worker thread: connect, login, wlanInitialize, ssid, channel, securityMode, wifiKey, wlanSave,
 * disconnect, then tries to rejoin the phone to the new network.
 */
public class SettingsWifi extends AppCompatActivity {

    private static final String TITLE = "تنظیمات شبکه بی سیم";
    private static final String SAVE_TEXT = "ذخیره";
    /**
     * How long the phone keeps trying to join the changed network after the save.
     */
    private static final long RECONNECT_TIMEOUT_MS = 45000L;

    GlobalData globalData;
    TextView appTitle;
    TextView txtStatus;
    EditText txtSsid;
    EditText txtWifiKey;
    Button btnSave;
    ProgressBar progressBar;

    Network network;
    Functions f = new Functions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_wifi);

        // Throws ClassCastException unless the application object is a GlobalData.
        globalData = (GlobalData) getApplicationContext();
        network = new Network(getApplicationContext());

        appTitle = (TextView) findViewById(R.id.txtViewAppName);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        txtSsid = (EditText) findViewById(R.id.txtSsid);
        txtWifiKey = (EditText) findViewById(R.id.txtWifiKey);
        btnSave = (Button) findViewById(R.id.btnSave);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        appTitle.setText(TITLE);
        appTitle.setTextSize(18);
        appTitle.setTextColor(Color.rgb(100, 100, 100));

        txtSsid.setText(globalData.getSsid());
        txtWifiKey.setText(globalData.getWifiKey());

        btnSave.setText(SAVE_TEXT);
        btnSave.setTextSize(16);
        txtStatus.setText("");

        enableAll(true);

        initToolBar();
    }

    public void toast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SettingsWifi.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posted to the UI thread, so the worker thread can call it. true enables the fields and the
     * button and hides the progress bar; false does the opposite.
     */
    public void enableAll(final boolean state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtSsid.setEnabled(state);
                txtWifiKey.setEnabled(state);
                btnSave.setEnabled(state);
                progressBar.setVisibility(state ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Shows the current step (or its error) in the status line. Posted to the UI thread.
     */
    public void setTextUI(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtStatus.setText(text);
            }
        });
    }

    /**
     * Returns the screen to its idle state and shows the error in the status line.
     */
    public void Do(final String error) {
        enableAll(true);
        setTextUI(error);
    }

    public void goBack(View view) {
        Intent intent = new Intent(SettingsWifi.this, Actions.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Returns the message to show, or null when the input is valid. Both fields are required,
     * because every dialect sends the SSID and the key.
     */
    String validate(String ssid, String key) {
        if (ssid.length() < 1 && key.length() < 1)
            return "لطفا همه موارد را تکمیل نمایید";
        if (ssid.length() < 1)
            return "لطفا نام شبکه بی سیم را وارد نمایید";
        if (key.length() < 1)
            return "لطفا رمز شبکه بی سیم را وارد نمایید";
        if (key.length() < globalData.getMinimumWifiKeyLength())
            return "رمز عبور وایرلس بایستی حداقل " + globalData.getMinimumWifiKeyLength() + " کاراکتر باشد";
        return null;
    }

    public void btnSave(View view) {

        enableAll(false);

        String ssid = txtSsid.getText().toString().trim();
        String key = txtWifiKey.getText().toString().trim();

        String error = validate(ssid, key);
        if (error != null) {
            toast(error);
            enableAll(true);
            return;
        }

        globalData.setSsid(ssid);
        globalData.setWifiKey(key);

        Thread thread = new Thread() {
            @Override
            public void run() {
                IModem iModem = null;
                try {
                    iModem = openModem();
                    if (iModem == null) return;

                    setTextUI("آماده سازی شبکه بی سیم");
                    if (!iModem.wlanInitialize()) {
                        fail(iModem, "خطا. آماده سازی شبکه بی سیم");
                        return;
                    }

                    // ModemTypeB and ModemTypeE only store the name here and send it from
                    // wifiKey, after the phone has rejoined with the new key.
                    setTextUI("ذخیره نام شبکه بی سیم");
                    if (!iModem.ssid(globalData.getSsid())) {
                        fail(iModem, "خطا. ذخیره نام شبکه بی سیم");
                        return;
                    }

                    // Before wifiKey: ModemTypeE sends the stored channel from inside wifiKey.
                    setTextUI("ذخیره کانال وای فای");
                    if (!iModem.channel(globalData.getChannel())) {
                        fail(iModem, "خطا. ذخیره کانال وای فای");
                        return;
                    }

                    setTextUI("ذخیره رمزنگاری");
                    if (!iModem.securityMode(globalData.getEncryptionType())) {
                        fail(iModem, "خطا. ذخیره رمزنگاری");
                        return;
                    }

                    // ModemTypeB and ModemTypeE apply the key at once, rejoin the phone and log
                    // in again here; they need the GlobalData context for that.
                    setTextUI("ذخیره رمز شبکه بی سیم");
                    if (!iModem.wifiKey(globalData.getWifiKey(), getApplicationContext())) {
                        fail(iModem, "خطا. ذخیره رمز شبکه بی سیم");
                        return;
                    }

                    setTextUI("ذخیره سازی نهایی");
                    if (!iModem.wlanSave()) {
                        fail(iModem, "خطا. ذخیره سازی نهایی");
                        return;
                    }

                    iModem.disconnect();
                    iModem = null;

                    // The modem's network now has a new name and/or key, so the phone loses it.
                    // A failed rejoin does not undo the save; the user is told to join by hand.
                    setTextUI("اتصال به شبکه وای فای");
                    boolean joined = false;
                    try {
                        joined = network.connectToWiFi(globalData.getSsid(), globalData.getWifiKey(), RECONNECT_TIMEOUT_MS);
                    } catch (Exception e) {
                        f.log(e.getMessage());
                    }
                    if (!joined) toast("لطفا با رمز جدید به شبکه بی سیم متصل شوید");

                    enableAll(true);
                    setTextUI("ذخیره شد");
                    vibrate();

                } catch (Exception e) {
                    f.log(e.getMessage());
                    if (iModem != null) {
                        try {
                            iModem.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                    Do("خطا");
                }
            }
        };
        thread.start();
    }

    /**
     * Runs the steps shared with SettingsAcs: ping the default gateway, pick the IModem for the
     * stored brand and model, connect (stored IP first, then the gateway) and log in. Returns null
     * after showing the error when a step fails.
     */
    private IModem openModem() throws InterruptedException {
        setTextUI("آغاز پیکربندی");
        String dg = network.getDefaultGateway();
        if (!Network.ping(dg)) {
            toast("مودم در دسترس نیست");
            Do("مودم در دسترس نیست");
            return null;
        }

        setTextUI("در حال آماده سازی");
        IModem iModem = FactoryModem.createModem(globalData.getBrand(), globalData.getModel());
        if (iModem == null) {
            Do("خطا. مدل مودم پشتیبانی نمی شود");
            return null;
        }

        setTextUI("ارتباط با مودم");
        if (!iModem.connect(globalData.getIp(), globalData.getPort())) {
            // retry once against the default gateway
            iModem.disconnect();
            Thread.sleep(2000);
            if (!iModem.connect(dg, globalData.getPort())) {
                fail(iModem, "خطا. ارتباط با مودم");
                return null;
            }
        }

        setTextUI("ورود به مودم");
        if (!iModem.login(globalData.getModemLogin(), globalData.getModemPassword())) {
            fail(iModem, "خطا. ورود به مودم");
            return null;
        }
        return iModem;
    }

    private void fail(IModem iModem, String error) {
        Do(error);
        iModem.disconnect();
    }

    private void vibrate() {
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(40);
            Thread.sleep(50);
        } catch (Exception e) {
            // e.g. no VIBRATE permission: the settings are saved all the same
            f.log(e.getMessage());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleToolBar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleToolBar.setText(TITLE);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        boolean ownToolbar = true;
        try {
            setSupportActionBar(toolbar);
        } catch (IllegalStateException e) {
            // The theme already supplies an action bar; use it instead of the toolbar.
            ownToolbar = false;
            toolbar.setVisibility(View.GONE);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (ownToolbar) actionBar.setDisplayShowTitleEnabled(false);
            else actionBar.setTitle(TITLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
