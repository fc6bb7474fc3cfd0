package com.Valronor.myshatel.configModem;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.configModem.Factory.FactoryModem;
import com.Valronor.myshatel.configModem.Factory.IModem;
import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.Network;

/**
 * Modem maintenance for the brand and model stored in GlobalData: reboot, factory reset (both
 * after a confirmation) and the line's noise margins. Each action runs on a worker thread as
 * connect, login, the IModem call (reboot / resetFactory / downStream + upStream), disconnect.
 */
public class SettingsModem extends AppCompatActivity {

    private static final String TITLE = "تنظیمات مودم";

    /**
     * What a worker thread does once logged in.
     */
    private static final int ACTION_REBOOT = 1;
    private static final int ACTION_RESET_FACTORY = 2;
    private static final int ACTION_LINE_INFO = 3;

    GlobalData globalData;
    TextView appTitle;
    TextView txtStatus;
    Button btnReboot;
    Button btnResetFactory;
    Button btnLineInfo;
    ProgressBar progressBar;

    Network network;
    Functions f = new Functions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_modem);

        // Throws ClassCastException unless the application object is a GlobalData.
        globalData = (GlobalData) getApplicationContext();
        network = new Network(getApplicationContext());

        appTitle = (TextView) findViewById(R.id.txtViewAppName);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        btnReboot = (Button) findViewById(R.id.btnReboot);
        btnResetFactory = (Button) findViewById(R.id.btnResetFactory);
        btnLineInfo = (Button) findViewById(R.id.btnLineInfo);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        appTitle.setText(TITLE);
        appTitle.setTextSize(18);
        appTitle.setTextColor(Color.rgb(100, 100, 100));

        btnReboot.setText("راه اندازی مجدد");
        btnReboot.setTextSize(16);
        btnResetFactory.setText("بازیابی تنظیمات کارخانه");
        btnResetFactory.setTextSize(16);
        btnLineInfo.setText("مشاهده پارامترهای خط");
        btnLineInfo.setTextSize(16);
        txtStatus.setText("");

        enableAll(true);

        initToolBar();
    }

    public void toast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SettingsModem.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posted to the UI thread, so the worker thread can call it. true enables the buttons and
     * hides the progress bar; false does the opposite.
     */
    public void enableAll(final boolean state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnReboot.setEnabled(state);
                btnResetFactory.setEnabled(state);
                btnLineInfo.setEnabled(state);
                progressBar.setVisibility(state ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void setTextUI(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtStatus.setText(text);
            }
        });
    }

    public void Do(final String error) {
        enableAll(true);
        setTextUI(error);
    }

    public void goBack(View view) {
        Intent intent = new Intent(SettingsModem.this, Actions.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void btnReboot(View view) {
        confirm("راه اندازی مجدد",
                "آیا از راه اندازی مجدد مودم اطمینان دارید؟",
                ACTION_REBOOT);
    }

    public void btnResetFactory(View view) {
        confirm("بازیابی تنظیمات کارخانه",
                "آیا از بازیابی تنظیمات کارخانه اطمینان دارید؟ همه تنظیمات مودم پاک خواهد شد.",
                ACTION_RESET_FACTORY);
    }

    public void btnLineInfo(View view) {
        enableAll(false);
        startAction(ACTION_LINE_INFO);
    }

    /**
     * The buttons stay disabled while the dialog is open. "No" (or cancelling the dialog)
     * re-enables them; "Yes" starts the action, whose thread re-enables them when it finishes.
     */
    private void confirm(String title, String message, final int action) {
        enableAll(false);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) startAction(action);
                else enableAll(true);
            }
        };
        new AlertDialog.Builder(SettingsModem.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("بله", listener)
                .setNegativeButton("خیر", listener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        enableAll(true);
                    }
                })
                .show();
    }

    private void startAction(final int action) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                IModem iModem = null;
                try {
                    iModem = openModem();
                    if (iModem == null) return;

                    switch (action) {
                        case ACTION_REBOOT:
                            setTextUI("راه اندازی مجدد");
                            if (!iModem.reboot()) {
                                fail(iModem, "خطا. راه اندازی مجدد");
                                return;
                            }
                            iModem.disconnect();
                            enableAll(true);
                            setTextUI("راه اندازی مجدد با موفقیت انجام شد");
                            vibrate();
                            break;

                        case ACTION_RESET_FACTORY:
                            setTextUI("بازیابی تنظیمات کارخانه");
                            if (!iModem.resetFactory()) {
                                fail(iModem, "خطا. بازیابی تنظیمات کارخانه");
                                return;
                            }
                            iModem.disconnect();
                            enableAll(true);
                            setTextUI("بازیابی تنظیمات با موفقیت انجام شد");
                            vibrate();
                            break;

                        case ACTION_LINE_INFO:
                            setTextUI("دریافت پارامترهای خط");
                            float down = iModem.downStream();
                            float up = iModem.upStream();
                            iModem.disconnect();
                            enableAll(true);
                            setTextUI(lineInfoText(down, up));
                            break;

                        default:
                            iModem.disconnect();
                            enableAll(true);
                            break;
                    }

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
     * IModem.downStream/upStream return the noise margin in dB, -1 when the ADSL line is not up
     * and 0 when the modem gave no usable reply.
     */
    static String lineInfoText(float down, float up) {
        if (down == -1 || up == -1)
            return "خط ADSL متصل نیست";
        return "حاشیه نویز دریافت: " + marginText(down) + "\n"
                + "حاشیه نویز ارسال: " + marginText(up);
    }

    private static String marginText(float value) {
        return value == 0 ? "نامشخص" : value + " dB";
    }

    /**
     * Runs the steps shared with SettingsAcs: ping the default gateway, pick the IModem for the
     * stored brand and model, connect (stored IP first, then the gateway) and log in. Returns null
     * after showing the error when a step fails.
     */
    private IModem openModem() throws InterruptedException {
        setTextUI("آغاز");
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
