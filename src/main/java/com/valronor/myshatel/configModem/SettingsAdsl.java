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
 * ADSL (PPPoE) settings for the brand and model stored in GlobalData. The user enters the PPP
 * username and password; VPI and VCI are prefilled from GlobalData and may be changed. Saving
 * runs, on a worker thread: connect, login, wanInitialize, encapsulation, pppUserName,
 * pppPassword, vpiVci, enableDefaultRoute, enableNat, wanSave, disconnect.
 */
public class SettingsAdsl extends AppCompatActivity {

    /**
     * Passed to IModem.encapsulation. ModemTypeA/B send it as "wan node mux llc" (after
     * "wan node encap pppoe"), ModemTypeC and ModemTypeE put it into their PPPoE interface command.
     */
    private static final String ENCAPSULATION = "llc";

    private static final String TITLE = "تنظیمات ADSL";
    private static final String SAVE_TEXT = "ذخیره";

    GlobalData globalData;
    TextView appTitle;
    TextView txtStatus;
    EditText txtPppUserName;
    EditText txtPppPassword;
    EditText txtVpi;
    EditText txtVci;
    Button btnSave;
    ProgressBar progressBar;

    Network network;
    Functions f = new Functions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_adsl);

        // Throws ClassCastException unless the application object is a GlobalData.
        globalData = (GlobalData) getApplicationContext();
        network = new Network(getApplicationContext());

        appTitle = (TextView) findViewById(R.id.txtViewAppName);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        txtPppUserName = (EditText) findViewById(R.id.txtPppUserName);
        txtPppPassword = (EditText) findViewById(R.id.txtPppPassword);
        txtVpi = (EditText) findViewById(R.id.txtVpi);
        txtVci = (EditText) findViewById(R.id.txtVci);
        btnSave = (Button) findViewById(R.id.btnSave);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        appTitle.setText(TITLE);
        appTitle.setTextSize(18);
        appTitle.setTextColor(Color.rgb(100, 100, 100));

        txtPppUserName.setText(globalData.getPppUserName());
        txtPppPassword.setText(globalData.getPppPassword());
        txtVpi.setText(String.valueOf(globalData.getVpi()));
        txtVci.setText(String.valueOf(globalData.getVci()));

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
                Toast.makeText(SettingsAdsl.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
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
                txtPppUserName.setEnabled(state);
                txtPppPassword.setEnabled(state);
                txtVpi.setEnabled(state);
                txtVci.setEnabled(state);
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
        Intent intent = new Intent(SettingsAdsl.this, Actions.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Checks the form. Returns the message to show, or null when the input is valid. VPI and VCI
     * may be left empty, which keeps the values already held by GlobalData.
     */
    String validate(String userName, String password, String vpi, String vci) {
        if (userName.length() < 1)
            return "لطفا شناسه کاربری را وارد نمایید";
        if (userName.length() < globalData.getMinimumPppUserNameLength())
            return "شناسه کاربری نامعتبر است";
        if (password.length() < 1)
            return "لطفا رمز عبور را وارد نمایید";
        if (password.length() < globalData.getMinimumPppPasswordLength())
            return "رمز عبور نامعتبر است";
        if (vpi.length() > 0 && parseNonNegative(vpi) < 0)
            return "VPI نامعتبر است";
        if (vci.length() > 0 && parseNonNegative(vci) < 0)
            return "VCI نامعتبر است";
        return null;
    }

    /**
     * Returns the value, or -1 when the text is not a non-negative whole number.
     */
    private static long parseNonNegative(String text) {
        try {
            long value = Long.parseLong(text);
            return value < 0 ? -1 : value;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void btnSave(View view) {

        // Disabling first keeps a second click from starting another worker.
        enableAll(false);

        String userName = txtPppUserName.getText().toString().trim();
        String password = txtPppPassword.getText().toString().trim();
        String vpi = txtVpi.getText().toString().trim();
        String vci = txtVci.getText().toString().trim();

        String error = validate(userName, password, vpi, vci);
        if (error != null) {
            toast(error);
            enableAll(true);
            return;
        }

        globalData.setPppUserName(userName);
        globalData.setPppPassword(password);
        if (vpi.length() > 0) globalData.setVpi(Long.parseLong(vpi));
        if (vci.length() > 0) globalData.setVci(Long.parseLong(vci));

        Thread thread = new Thread() {
            @Override
            public void run() {
                IModem iModem = null;
                try {
                    iModem = openModem();
                    if (iModem == null) return;

                    setTextUI("آماده سازی WAN");
                    if (!iModem.wanInitialize()) {
                        fail(iModem, "خطا. آماده سازی WAN");
                        return;
                    }

                    setTextUI("ذخیره encapsulation");
                    if (!iModem.encapsulation(ENCAPSULATION)) {
                        fail(iModem, "خطا. ذخیره encapsulation");
                        return;
                    }

                    setTextUI("ذخیره شناسه کاربری");
                    if (!iModem.pppUserName(globalData.getPppUserName())) {
                        fail(iModem, "خطا. ذخیره شناسه کاربری");
                        return;
                    }

                    setTextUI("ذخیره رمز عبور");
                    if (!iModem.pppPassword(globalData.getPppPassword())) {
                        fail(iModem, "خطا. ذخیره رمز عبور");
                        return;
                    }

                    setTextUI("ذخیره VPI و VCI");
                    if (!iModem.vpiVci(globalData.getVpi(), globalData.getVci())) {
                        fail(iModem, "خطا. ذخیره VPI و VCI");
                        return;
                    }

                    setTextUI("فعال سازی default route");
                    if (!iModem.enableDefaultRoute()) {
                        fail(iModem, "خطا. فعال سازی default route");
                        return;
                    }

                    setTextUI("فعال سازی NAT");
                    if (!iModem.enableNat()) {
                        fail(iModem, "خطا. فعال سازی NAT");
                        return;
                    }

                    // Last, so it commits every value set above (ModemTypeC and ModemTypeE only
                    // send their command here).
                    setTextUI("ذخیره سازی نهایی");
                    if (!iModem.wanSave()) {
                        fail(iModem, "خطا. ذخیره سازی نهایی");
                        return;
                    }

                    iModem.disconnect();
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
