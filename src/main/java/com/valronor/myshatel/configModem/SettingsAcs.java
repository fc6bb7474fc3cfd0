/*
 * Drives a screen that writes the ACS and CPE settings held in the shared GlobalData application
 * object to a modem. Tapping save disables the button and shows the progress bar. A background
 * thread then pings the default gateway, builds a modem driver from the stored brand and model,
 * connects, logs in and writes each value in a fixed order, stopping at the first step that
 * returns false. Progress and error text appear on the save button itself, and the worker sends
 * every UI change through runOnUiThread helpers. Each way the worker ends re-enables the button
 * and hides the progress bar.
 */
package com.Valronor.myshatel.configModem;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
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
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

public class SettingsAcs extends AppCompatActivity {

    /**
     * Cast from the application context in onCreate, so the app's Application class must be
     * GlobalData or that cast throws ClassCastException. It supplies every value sent to the
     * modem.
     */
    GlobalData globalData ;
    TextView appTitle ;
    TextView txtViewDes ;
    Button btnSave ;
    ProgressBar progressBar ;

    /**
     * Built in onCreate from the application context. The worker uses it only to find the default
     * gateway.
     */
    Network network;
    /**
     * Used only to log the message of an exception caught by the worker.
     */
    Functions f = new Functions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_acs);

        globalData = (GlobalData) getApplicationContext();
        network = new Network(getApplicationContext());

        appTitle = (TextView) findViewById(R.id.txtViewAppName);
        btnSave =(Button) findViewById(R.id.btnSave);
        txtViewDes = (TextView) findViewById(R.id.txtViewDes);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        appTitle.setText("تنظیمات ACS");
        appTitle.setTextSize(18);
        appTitle.setTextColor(Color.rgb(100,100,100));
        txtViewDes.setTextSize(16);
        txtViewDes.setLineSpacing(1,1.3f);
        txtViewDes.setText(getResources().getString(R.string.acsDescription));

        btnSave.setText("فعال سازی");
        btnSave.setTextSize(16);

        // Hides the progress bar and enables the button for the first showing. Called on the UI
        // thread, runOnUiThread runs this at once instead of posting it.
        enableAll(true);

        initToolBar();
    }

    /**
     * Posts the short "modem unreachable" toast to the UI thread, so the background worker can
     * call it. The worker uses it both for a failed ping and for any caught exception.
     */
    public void toast(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SettingsAcs.this.getApplicationContext(), "مودم در دسترس نیست", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * True means idle, with the button enabled and the progress bar gone. False means busy, with
     * the button disabled and the bar visible. This keeps a second tap from starting another
     * worker while one is running.
     */
    public void enableAll(final boolean state){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnSave.setEnabled(state);
                if(state)progressBar.setVisibility(View.GONE);
                else progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The button doubles as the status line. Every step label and error message is shown by
     * replacing its text here.
     */
    public void setTextUI(final String text){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnSave.setText(text);
            }
        });
    }

    /**
     * Shared failure handler. It re-enables the UI and leaves the error text on the button, so the
     * user sees which step failed. Callers disconnect the modem themselves after this returns.
     */
    public void Do(final String error) throws InterruptedException {
        enableAll(true);
        setTextUI(error);
    }

    public void goBack(View view) {
        Intent intent = new Intent(SettingsAcs.this, Actions.class);
        // CLEAR_TOP means that if Actions is already in the task, the activities above it, this
        // one included, are finished instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void btnSave(View view) {

        // Runs before the thread starts, so the button is already disabled when the network work
        // begins.
        enableAll(false);

        Thread thread = new Thread(){
            @Override
            public void run() {
                // Declared outside the try so the catch block can still disconnect a driver that
                // was created before the exception.
                IModem iModem = null;
                try {

                    setTextUI("آغاز پیکربندی");
                    String dg = network.getDefaultGateway();
                    // Reachability is checked against the gateway address, not the stored modem
                    // IP. If this fails, no driver is created.
                    boolean ping = Network.ping(dg);

                    if(!ping){

                        toast();
                        // The button keeps the first status label here, because only the toast
                        // reports this failure.
                        enableAll(true);

                    }else {

                        setTextUI("در حال آماده سازی");
                        // The factory picks a driver from the stored brand and model. Every later
                        // step goes through the returned IModem.
                        iModem = FactoryModem.createModem(globalData.getBrand(), globalData.getModel());

                        setTextUI("ارتباط با مودم");
                        // The first attempt uses the stored IP and port.
                        boolean connect = iModem.connect(globalData.getIp(), globalData.getPort());
                        if (!connect) {
                            // retry once against the default gateway
                            iModem.disconnect();
                            // Waits 2000 ms after tearing down the failed session, then tries the
                            // gateway address with the same stored port. For example, a stored IP
                            // that is no longer current still works if the modem is the gateway.
                            Thread.sleep(2000);
                            connect = iModem.connect(dg, globalData.getPort());
                            if (!connect) {
                                Do("خطا. ارتباط با مودم");
                                iModem.disconnect();
                                // Only this failure path returns early. Every later step ends by
                                // falling through the else chain instead.
                                return;
                            }
                        }

                        setTextUI("ورود به مودم");
                        boolean login = iModem.login(globalData.getModemLogin(), globalData.getModemPassword());
                        if (!login) {
                            Do("خطا. ورود به مودم");
                            iModem.disconnect();
                        } else {

                            setTextUI("فعال سازی");
                            // From here each step writes one GlobalData value and must return true
                            // before the next one runs. A false result reports that step's label
                            // through Do and disconnects, leaving the earlier writes already sent.
                            boolean switchOn = iModem.switchOn(globalData.getSwitchON());
                            if (!switchOn) {
                                Do("خطا. فعال سازی");
                                iModem.disconnect();
                            } else {

                                setTextUI("ذخیره آدرس");
                                boolean acsUrl = iModem.acsUrl(globalData.getAcsUrl());
                                if (!acsUrl) {
                                    Do("خطا. ذخیره آدرس");
                                    iModem.disconnect();
                                } else {

                                    setTextUI("ذخیره نام کاربری");
                                    boolean acsUsername = iModem.acsUsername(globalData.getAcsUsername());
                                    if (!acsUsername) {
                                        Do("خطا. ذخیره نام کاربری");
                                        iModem.disconnect();
                                    } else {

                                        setTextUI("ذخیره رمز عبور");
                                        boolean acsPassword = iModem.acsPassword(globalData.getAcsPassword());
                                        if (!acsPassword) {
                                            Do("خطا. ذخیره رمز عبور");
                                            iModem.disconnect();
                                        } else {

                                            setTextUI("ذخیره مسیر");
                                            boolean cpePath = iModem.cpePath(globalData.getCpePath());
                                            if (!cpePath) {
                                                Do("خطا. ذخیره مسیر");
                                                iModem.disconnect();
                                            } else {

                                                setTextUI("ذخیره پورت");
                                                boolean cpePort = iModem.cpePort(globalData.getCpePort());
                                                if (!cpePort) {
                                                    Do("خطا. ذخیره پورت");
                                                    iModem.disconnect();
                                                } else {

                                                    setTextUI("ذخیره نام کاربری CPE");
                                                    boolean cpeUsername = iModem.cpeUsername(globalData.getCpeUsername());
                                                    if (!cpeUsername) {
                                                        Do("خطا. ذخیره نام کاربری CPE");
                                                        iModem.disconnect();
                                                    } else {

                                                        setTextUI("ذخیره رمز عبور CPE");
                                                        boolean cpePassword = iModem.cpePassword(globalData.getCpePassword());
                                                        if (!cpePassword) {
                                                            Do("خطا. ذخیره رمز عبور CPE");
                                                            iModem.disconnect();
                                                        } else {

                                                            setTextUI("فعال سازی زمان بندی");
                                                            boolean periodicEnable = iModem.periodicEnable(globalData.getPeriodicEnable());
                                                            if (!periodicEnable) {
                                                                Do("خطا. فعال سازی زمان بندی");
                                                                iModem.disconnect();
                                                            } else {

                                                                setTextUI("ذخیره مقدار زمان بندی");
                                                                boolean periodicInterval = iModem.periodicInterval(globalData.getPeriodicInterval());
                                                                if (!periodicInterval) {
                                                                    Do("خطا. ذخیره مقدار زمان بندی");
                                                                    iModem.disconnect();
                                                                } else {

                                                                    setTextUI("ذخیره سازی نهایی");
                                                                    // The final commit step runs only after all ten
                                                                    // earlier steps, from connect through the periodic
                                                                    // interval, have returned true.
                                                                    boolean acsSave = iModem.acsSave();
                                                                    if (!acsSave) {
                                                                        Do("خطا. ذخیره سازی نهایی");
                                                                        iModem.disconnect();
                                                                    } else {

                                                                        // On success the session is closed before the UI is
                                                                        // re-enabled.
                                                                        iModem.disconnect();
                                                                        enableAll(true);

                                                                        setTextUI("ذخیره شد");
                                                                        Vibrator vibrator = (Vibrator) SettingsAcs.this.getSystemService(Context.VIBRATOR_SERVICE);
                                                                        // A 40 ms vibration confirms success. A null
                                                                        // Vibrator service would throw here and end in the
                                                                        // catch block.
                                                                        vibrator.vibrate(40);
                                                                        // Sleeps 50 ms after the vibrate call, on the worker
                                                                        // thread only.
                                                                        Thread.sleep(50);

                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                catch (Exception e){
                    // Any exception at any step lands here, including an InterruptedException from
                    // the sleeps and a failed factory call. It logs the message, closes a driver
                    // if one exists, shows the unreachable toast and re-enables the button.
                    f.log(e.getMessage());
                    if (iModem != null) {
                        iModem.disconnect();
                    }
                    toast();
                    enableAll(true);
                }
            }
        };
        thread.start();
    }

    /**
     * setLayoutDirection needs API 17, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight)toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose press arrives as android.R.id.home in onOptionsItemSelected.
        // The built-in title is hidden in favour of the custom title view.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Forces the toolbar to left-to-right, so the up arrow stays on the left even when the
        // device uses a right-to-left locale.
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText("تنظیمات ACS");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as the back button here instead of navigating to a parent
                // activity.
                onBackPressed();
                break;

            default:

                break;
        }

        // The result from super is returned even after home has been handled, rather than true.
        return super.onOptionsItemSelected(item);
    }
}
