package com.Valronor.myshatel.configModem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Valronor.myshatel.R;

/**
 * Wireless settings for the brand and model stored in GlobalData. The user enters the network
 * name (SSID) and the WPA key; channel and security mode come from GlobalData. Saving runs, on a
 * worker thread: connect, login, wlanInitialize, ssid, channel, securityMode, wifiKey, wlanSave,
 * disconnect, then tries to rejoin the phone to the new network.
 */
public class SettingsWifi extends ModemSettingsActivity {

    private static final String TITLE = "تنظیمات شبکه بی سیم";
    private static final String SAVE_TEXT = "ذخیره";
    /**
     * How long the phone keeps trying to join the changed network after the save.
     */
    private static final long RECONNECT_TIMEOUT_MS = 45000L;

    EditText txtSsid;
    EditText txtWifiKey;
    Button btnSave;

    public SettingsWifi() {
        super(R.layout.activity_settings_wifi, TITLE);
    }

    @Override
    void initForm() {
        txtSsid = (EditText) findViewById(R.id.txtSsid);
        txtWifiKey = (EditText) findViewById(R.id.txtWifiKey);
        btnSave = (Button) findViewById(R.id.btnSave);

        txtSsid.setText(globalData.getSsid());
        txtWifiKey.setText(globalData.getWifiKey());

        btnSave.setText(SAVE_TEXT);
        btnSave.setTextSize(16);
    }

    @Override
    void enableForm(boolean state) {
        txtSsid.setEnabled(state);
        txtWifiKey.setEnabled(state);
        btnSave.setEnabled(state);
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

        Thread thread = new Worker("آغاز پیکربندی") {
            @Override
            void send() {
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
            }
        };
        thread.start();
    }
}
