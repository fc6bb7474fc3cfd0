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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.configModem.Factory.FactoryModem;
import com.Valronor.myshatel.configModem.Factory.IModem;
import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.Network;

/**
 * What SettingsAdsl, SettingsWifi and SettingsModem share: the title, the status line, the
 * progress bar and the toolbar of their layouts, and the Worker that opens the modem (stored in
 * GlobalData) before a screen's own commands. A screen fills its form in initForm and enables it
 * in enableForm.
 */
abstract class ModemSettingsActivity extends AppCompatActivity {

    private final int layout;
    private final String title;

    GlobalData globalData;
    TextView appTitle;
    TextView txtStatus;
    ProgressBar progressBar;

    Network network;
    Functions f = new Functions();

    ModemSettingsActivity(int layout, String title) {
        this.layout = layout;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        // Throws ClassCastException unless the application object is a GlobalData.
        globalData = (GlobalData) getApplicationContext();
        network = new Network(getApplicationContext());

        appTitle = (TextView) findViewById(R.id.txtViewAppName);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        appTitle.setText(title);
        appTitle.setTextSize(18);
        appTitle.setTextColor(Color.rgb(100, 100, 100));

        initForm();
        txtStatus.setText("");

        enableAll(true);

        initToolBar();
    }

    /**
     * Finds the screen's own views and fills them, after the title is set.
     */
    abstract void initForm();

    /**
     * Enables or disables the screen's fields and buttons; runs on the UI thread.
     */
    abstract void enableForm(boolean state);

    public void toast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ModemSettingsActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posted to the UI thread, so the worker thread can call it. true enables the form and hides
     * the progress bar; false does the opposite.
     */
    public void enableAll(final boolean state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                enableForm(state);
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
        Intent intent = new Intent(ModemSettingsActivity.this, Actions.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The worker thread of a screen: opens the modem, then send() runs the screen's commands on
     * iModem. An exception disconnects iModem unless send() has set it to null, and shows "خطا".
     */
    abstract class Worker extends Thread {
        private final String firstStep;
        IModem iModem = null;

        /**
         * firstStep is the status shown while the gateway is pinged.
         */
        Worker(String firstStep) {
            this.firstStep = firstStep;
        }

        abstract void send() throws Exception;

        @Override
        public void run() {
            try {
                iModem = openModem(firstStep);
                if (iModem == null) return;
                send();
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
    }

    /**
     * Runs the steps shared with SettingsAcs: ping the default gateway, pick the IModem for the
     * stored brand and model, connect (stored IP first, then the gateway) and log in. Returns null
     * after showing the error when a step fails.
     */
    private IModem openModem(String firstStep) throws InterruptedException {
        setTextUI(firstStep);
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

    void fail(IModem iModem, String error) {
        Do(error);
        iModem.disconnect();
    }

    void vibrate() {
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
        titleToolBar.setText(title);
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
            else actionBar.setTitle(title);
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
