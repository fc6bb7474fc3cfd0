/*
 * Collects a new wireless network name, password and channel on one screen, checks them, and
 * pushes them to the modem through a sequence of calls on a background thread. validateInput runs
 * on the calling thread and sets hasSsid and hasPassword, which the worker later reads to decide
 * whether to send the SSID and which network to rejoin. Accepted values are copied into the shared
 * GlobalData before the thread starts, and the thread reads them back from there. The worker
 * reports progress through setButtonText, setFormEnabled and showToast, which post their work with
 * runOnUiThread so they can be called from any thread.
 */
package com.valronor.myshatel.home.menu.test.configModem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.Valronor.myshatel.configModem.Factory.IModem;
import com.Valronor.myshatel.configModem.Factory.FactoryModem;
import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.Network;

import java.util.ArrayList;
import java.util.List;
import com.Valronor.myshatel.configModem.Actions;
import com.Valronor.myshatel.configModem.GlobalData;

public class SettingsWifi extends BaseActivity {
    /**
     * Application object cast in onCreate; it holds the saved SSID, key, channel, modem brand,
     * model, address and login that the save flow uses.
     */
    GlobalData app;
    Network modemNetwork;
    Functions errorLogger = new Functions();
    /**
     * Set by validateInput and read later by the worker thread in btnSave, so they always reflect
     * the most recent validation.
     */
    boolean hasSsid = false;
    boolean hasPassword = false;
    /**
     * Created fresh by the factory on every save attempt; the catch block checks it for null
     * because a failure can happen before it is assigned.
     */
    IModem modemClient = null;

    TextView titleView;
    Button saveButton;
    EditText ssidField;
    EditText passwordField;
    Spinner channelSpinner;
    ProgressBar progressBar;

    private void setToolbarTitle() {
        Toolbar toolbar = (Toolbar) SettingsWifi.this.findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        mTitle.setText("تنظیمات شبکه بی سیم");
    }

    /**
     * Makes the form editable again and shows the message on the save button rather than in a
     * dialog, so the button keeps the error text until the next save changes it.
     */
    public void showError(String msg) {
        setFormEnabled(true);
        setButtonText(msg);
    }

    /**
     * Passing false locks all four inputs and shows the progress bar; passing true unlocks them
     * and hides it, so the bar is visible exactly while the form is locked.
     */
    public void setFormEnabled(final boolean b) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ssidField.setEnabled(b);
                passwordField.setEnabled(b);
                saveButton.setEnabled(b);
                channelSpinner.setEnabled(b);

                if (b) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setButtonText(final String txt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveButton.setText(txt);
            }
        });
    }

    public void showToast(final String txt) {
        SettingsWifi.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns 0 on success, or the first failing check as 1 to 4 in this order: both fields empty,
     * key too short, SSID without key, no channel. A key may be given alone. For example, an SSID
     * with an empty key gives 3, while an empty SSID with a long enough key and channel 0 gives 0.
     */
    public int validateInput(String ssid, String pass, int channel) {
        hasPassword = false;
        hasSsid = false;

        if (ssid.length() <1 && pass.length() < 1) {
            //validation failed (no field entered)
            return 1;
        }

        if (ssid.length() > 0) {
            hasSsid = true;
        }

        if (pass.length() > 0) {
            hasPassword = true;
            // A key that is present but shorter than the minimum from GlobalData is rejected
            // before the SSID pairing check runs.
            if (pass.length() < app.getMinimumWifiKeyLength()) {
                return 2; //validation failed (password does not have enough chars)
            }
        }

        if (hasSsid && !hasPassword) {
            //validation failed (SSID given without password)
            return 3;
        }

        // The channel arrives already shifted down by one, so the spinner's first entry, the
        // placeholder, becomes -1 and fails here.
        if (channel < 0) {
            //validation failed (no channel selected)
            return 4;
        }

        //validation success
        return 0;
    }

    /**
     * Validates on the caller's thread, stores the accepted values in GlobalData, then starts a
     * thread that configures the modem; the form stays locked until that thread finishes or fails.
     */
    public void btnSave(View view) {
        setFormEnabled(false);

        String ssid = ssidField.getText().toString();
        String psk = passwordField.getText().toString();
        // Spinner item id minus one. For this ArrayAdapter the id equals the position, so position
        // 0 gives -1, position 1 gives 0 and position 2 (Channel 1) gives 1. onCreate applies the
        // reverse shift when it restores the selection.
        int channel = Integer.valueOf(String.valueOf(channelSpinner.getSelectedItemId())) - 1;

        // validation
        String txt;
        int res = validateInput(ssid, psk, channel);
        // Maps each validation code to a toast; code 0 matches no case and shows no message.
        switch (res) {
            case 1:
                txt = "لطفا همه موارد را تکمیل نمایید";
                showToast(txt);
                break;
            case 2:
                txt = "رمز عبور وایرلس بایستی حد اقل" + app.getMinimumWifiKeyLength() + "کاراکتر باشد";
                showToast(txt);
                break;
            case 3:
                txt = "لطفا رمز شبکه بی سیم را وارد نمایید";
                showToast(txt);
                break;
            case 4:
                txt = "لطفا کانال وایرلس را انتخاب کنید";
                showToast(txt);
                break;
            case 5:
                txt = "نام شبکه بی سیم نامعتبر است";
                showToast(txt);
                break;
        }
        //if not validation success
        if (res != 0) {
            // On any failure the form is unlocked and the button label reset, and nothing is
            // written to GlobalData.
            setFormEnabled(true);
            setButtonText("ذخیره");
            return;
        }

        // Only non-empty values overwrite what GlobalData already holds, so an empty SSID leaves
        // the stored one in place.
        if (ssid.length() > 0) {
            app.setSsid(ssid);
        }
        if (psk.length() > 0) {
            app.setWifiKey(psk);
        }
        if (channel >= 0) {
            app.setChannel(channel);
        }

        // start modem action
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Checked on the worker thread because the modem is reached over the current
                    // Wi-Fi connection.
                    if (!modemNetwork.isWifiConnected()) {
                        showToast("لطفا به شبکه وای فای متصل شوید");
                        setFormEnabled(true);
                        return;
                    }

                    setButtonText("آغاز پیکربندی");
                    // Both values are read before the modem is reconfigured, since the connection
                    // they describe may change after the save.
                    String modemSsid = modemNetwork.getDefaultGateway();
                    String modemPassword = modemNetwork.getCurrentWiFi();

                    //create modem connection
                    setButtonText("آغاز پیکربندی");
                    modemClient = FactoryModem.createModem(app.getBrand(), app.getModel());

                    setButtonText("ارتباط با مودم");
                    // First tries the address stored in GlobalData; if that fails it disconnects,
                    // waits two seconds and retries once against the default gateway address read
                    // above.
                    if (!modemClient.connect(app.getIp(), app.getPort())) {
                        // retry after logging out
                        modemClient.disconnect();
                        Thread.sleep(2000); // 2 sec
                        if (!modemClient.connect(modemSsid, app.getPort())){
                            showError("خطا. ارتباط با مودم");
                            modemClient.disconnect();
                            return;
                        }
                    }

                    setButtonText("ورود به مودم");
                    // Every step from here follows the same rule: on a false result the client is
                    // disconnected, the error is shown on the button and the thread stops, so no
                    // later step runs after a failed one.
                    if (!modemClient.login(app.getModemLogin(), app.getModemPassword())) {
                        modemClient.disconnect();
                        showError("خطا. ورود به مودم");
                        return;
                    }

                    setButtonText("انتخاب ایندکس");
                    if (!modemClient.wlanInitialize()) {
                        modemClient.disconnect();
                        showError("خطا. انتخاب ایندکس");
                        return;
                    }

                    // The SSID is sent only when the user typed one; the channel, security mode
                    // and key are always sent.
                    if (hasSsid) {
                        setButtonText("ذخیره نام شبکه بی سیم");
                        if (!modemClient.ssid(app.getSsid())) {
                            modemClient.disconnect();
                            showError("خطا. ذخیره نام شبکه بی سیم");
                            return;
                        }
                    }

                    setButtonText("ذخیره کانال وای فای");
                    if (!modemClient.channel(app.getChannel())) {
                        modemClient.disconnect();
                        showError("خطا. ذخیره کانال وای فای");
                        return;
                    }

                    setButtonText("ذخیره رمزنگاری");
                    // The security mode is fixed to "wpapsk" whatever the input, and it is set
                    // before the key.
                    if (!modemClient.securityMode("wpapsk")) {
                        modemClient.disconnect();
                        showError("خطا. ذخیره رمزنگاری");
                        return;
                    }

                    setButtonText("ذخیره رمز شبکه بی سیم");
                    if (!modemClient.wifiKey(app.getWifiKey(), getApplicationContext())) {
                        modemClient.disconnect();
                        showError("خطا. ذخیره رمز شبکه بی سیم");
                        return;
                    }

                    setButtonText("ذخیره");
                    if (!modemClient.wlanSave()) {
                        modemClient.disconnect();
                        showError("خطا. ذخیره");
                        return;
                    }

                    setButtonText("اتصال به شبکه وای فای");
                    // Rejoins the newly named network when an SSID was entered, otherwise the
                    // value read from getCurrentWiFi before the changes; in both cases it uses the
                    // stored key and a 45000 ms timeout.
                    String netSsid = hasSsid ? app.getSsid() : modemPassword;
                    modemNetwork.connectToWiFi(netSsid, app.getWifiKey(), 45000L);

                    //logout
                    modemClient.disconnect();

                    // Return initial state
                    setFormEnabled(true);
                    setButtonText("ذخیره شد");

                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // Vibrate for 40 milliseconds
                    v.vibrate(40);
                }
                catch (Exception ex) {
                    // Any exception from the steps above ends here, including an interrupted
                    // sleep. Disconnect is attempted and its own failure is swallowed, so the form
                    // is still unlocked.
                    errorLogger.log(ex.getMessage());
                    if (modemClient != null) {
                        try {
                            modemClient.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                    showError("خطا");
                }
            }
        };
        thread.start();
    }

    public void goBack(View view) {
        // CLEAR_TOP brings back an existing Actions activity and removes the activities above it
        // from the task, instead of stacking a new copy.
        Intent actionIntent = new Intent(this, Actions.class);
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(actionIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_settings);

        // Assumes the application class is GlobalData; the cast throws otherwise.
        app = (GlobalData) getApplicationContext();
        modemNetwork = new Network(getApplicationContext());

        titleView = (TextView) findViewById(R.id.txtViewAppName);
        saveButton = (Button) findViewById(R.id.btnSave);
        ssidField = (EditText) findViewById(R.id.txtSsidName);
        passwordField= (EditText) findViewById(R.id.txtWirelessPassword);
        channelSpinner = (Spinner) findViewById(R.id.spinnerWifiChannel);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        titleView.setText("تنظیمات شبکه بی سیم");
        titleView.setTextSize(18);
        titleView.setTextColor(Color.rgb(100, 100, 100));

        saveButton.setText("ذخیره");
        saveButton.setTextSize(17);

        ssidField.setHint("نام شبکه بی سیم");
        ssidField.setSingleLine(true);
        ssidField.setTextSize(17);

        passwordField.setHint("رمز عبور شبکه بی سیم");
        passwordField.setSingleLine(true);
        passwordField.setTextSize(17);

        setToolbar((Toolbar) findViewById(R.id.toolbar));

        // The list order carries meaning: index 0 is a placeholder that validates as -1, and each
        // later index maps to its position minus one.
        List<String> data = new ArrayList<>();
        data.add("کانال را انتخاب کنید");
        data.add("خودکار");
        data.add("Channel 1");
        data.add("Channel 2");
        data.add("Channel 3");
        data.add("Channel 4");
        data.add("Channel 5");
        data.add("Channel 6");
        data.add("Channel 7");
        data.add("Channel 8");
        data.add("Channel 9");
        data.add("Channel 10");
        data.add("Channel 11");
        data.add("Channel 12");
        data.add("Channel 13");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        channelSpinner.setAdapter(dataAdapter);
        // Reverses the shift in btnSave, so a stored channel of 0 selects index 1.
        channelSpinner.setSelection(app.getChannel()+1);

        // The screen starts with its inputs enabled and the progress bar hidden.
        setFormEnabled(true);

        setToolbarTitle();

        ImageView backImageView = (ImageView) findViewById(R.id.modemActionListBackButton);
        // This back image closes the screen with finish, unlike goBack, which starts Actions.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsWifi.this.finish();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like the system back button, and the event is still passed
        // to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
