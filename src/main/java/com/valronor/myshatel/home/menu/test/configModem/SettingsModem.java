/*
 * An Android screen for editing the modem address, login and password kept in the shared
 * GlobalData application object, and for rebooting or factory-resetting the modem. onCreate fills
 * the fields from GlobalData, leaving a field blank where the stored value equals its default.
 * btnSave validates the fields and writes them back, and any blank field reverts to its default.
 * The reboot and reset buttons disable the controls and ask for confirmation; on "yes" a worker
 * thread connects, logs in, runs the action and disconnects. Each outcome reports through
 * showToast or showMessageAndEnable, which post to the UI thread.
 */
package com.valronor.myshatel.home.menu.test.configModem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.Valronor.myshatel.configModem.Actions;
import com.Valronor.myshatel.configModem.GlobalData;

public class SettingsModem extends BaseActivity {

    com.valronor.myshatel.home.menu.test.configModem.helper.ModemHelper modemHelper;
    Button btnSave, btnReboot, btnResetFactory, btnSnrMargin;
    EditText txtIpAddress, txtModemPassword, txtModemLogin;
    TextView txtViewAppName;
    LinearLayout linearReboot;

    /**
     * Application object that holds the modem brand, model, IP, port, login and password. The
     * worker threads read it, and btnSave and ResetFactoryThread write to it.
     */
    GlobalData app;
    /**
     * Checks IP strings for validateInputs and supplies the default gateway to ResetFactoryThread.
     */
    com.Valronor.myshatel.configModem.Utility.Network ipChecker;

    /**
     * Receives the exception messages caught by the worker threads.
     */
    com.Valronor.myshatel.configModem.Other.Functions errorLogger;

    /**
     * Set by validateInputs and read by btnSave straight after, so they only describe the most
     * recent validation.
     */
    boolean isIpChanged = false, isUserNameChanged = false,
            isPasswordChanged = false;

    /**
     * The logger is built with the activity, so it exists before any worker thread can start.
     */
    public SettingsModem() {
        errorLogger = new com.Valronor.myshatel.configModem.Other.Functions();
    }

    /**
     * Installs the toolbar as the action bar, which routes its home button to
     * onOptionsItemSelected, and sets the title view inside it.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTitle =toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText("تنظیمات مودم");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modem_settings);
        // The cast only succeeds if the application class is GlobalData; otherwise onCreate throws
        // ClassCastException.
        app = (GlobalData) getApplicationContext();
        ipChecker = new com.Valronor.myshatel.configModem.Utility.Network
                (getApplicationContext());
        modemHelper = new com.valronor.myshatel.home.menu.test.configModem.helper.
                ModemHelper(this);
        txtViewAppName = (TextView) findViewById(R.id.txtViewAppName);
        txtModemLogin = (EditText) findViewById(R.id.txtModemLogin);
        txtModemPassword = (EditText) findViewById(R.id.txtModemPassword);
        txtIpAddress = (EditText) findViewById(R.id.txtIpAddress);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnReboot = (Button) findViewById(R.id.btnReboot);
        btnResetFactory = (Button) findViewById(R.id.btnResetFactory);
        btnSnrMargin = (Button) findViewById(R.id.btnSnrMargin);
        linearReboot = (LinearLayout) findViewById(R.id.linearReboot);
        initViews();
        txtViewAppName.setText("تنظیمات مودم");
        txtViewAppName.setTextSize(18);
        txtViewAppName.setTextColor(Color.rgb(100, 100, 100));
        if (!(app.getIp().equals(System.getProperty("myshatel.modemIp", "192.168.1.1"))))
            txtIpAddress.setText(app.getIp());
        txtIpAddress.setHint(R.string.ip_address);
        txtIpAddress.setSingleLine(true);
        txtIpAddress.setTextSize(16);
        if (!app.getModemLogin().equals("admin"))
            txtModemLogin.setText(app.getModemLogin());
        txtModemLogin.setHint(R.string.txt_modem_user_name);
        txtModemLogin.setSingleLine(true);
        txtModemLogin.setTextSize(16);
        if (!app.getModemPassword().equals("admin"))
            txtModemPassword.setText(app.getModemPassword());
        txtModemPassword.setHint(R.string.txt_modem_password);
        txtModemPassword.setSingleLine(true);
        txtModemPassword.setTextSize(16);
        btnSave.setText("ذخیره");
        btnSave.setTextSize(16);
        btnReboot.setHint("راه اندازی مجدد");
        btnReboot.setSingleLine(true);
        btnReboot.setTextSize(16);
        btnResetFactory.setHint("بازیابی تنظیمات کارخانه");
        btnResetFactory.setSingleLine(true);
        btnResetFactory.setTextSize(16);
        btnSnrMargin.setText("مشاهده پارامترهای خط");
        btnSnrMargin.setTextSize(16);
        linearReboot.setVisibility(View.GONE);
        setupToolbar();
        if (!(app.getIp().equals(System.getProperty("myshatel.modemIp", "192.168.1.1"))))
            txtIpAddress.setText(app.getIp());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the blocking connect, login and reboot sequence off the UI thread. All UI feedback goes
     * back through the runOnUiThread helpers.
     */
    class RebootThread extends Thread {
        public void run() {
            try {
                // A fresh modem session is made for each attempt from the brand and model
                // currently stored in GlobalData.
                com.Valronor.myshatel.configModem.Factory.IModem sessionHope =
                        com.Valronor.myshatel.configModem.Factory.
                                FactoryModem.createModem(
                                        app.getBrand(),
                                        app.getModel());
                // The steps run in order (connect, login, reboot), and the first failure ends the
                // sequence. Each failure disconnects, shows its own message and re-enables the
                // controls.
                if
                (!sessionHope.connect(app.getIp(),
                        app.getPort())) {
                    sessionHope.disconnect();
                    showMessageAndEnable("مودم در دسترس نیست");
                } else {
                    if (!sessionHope.login
                            (app.getModemLogin(),
                                    app.getModemPassword())) {
                        sessionHope.disconnect();
                        showMessageAndEnable("ارتباط با مودم");
                    } else {
                        if (!sessionHope.reboot()) {
                            sessionHope.disconnect();
                            showMessageAndEnable("خطا. " +
                                    "راه اندازی مجدد");
                        } else {
                            // Success also re-enables the controls; without that the screen would
                            // stay locked after the dialog.
                            sessionHope.disconnect();
                            showToast("راه اندازی مجدد با موفقیت انجام شد");
                            setControlsEnabled(true);
                        }
                    }
                }
            } catch (Exception e) {
                errorLogger.log(e.getMessage());
                showMessageAndEnable("خطا");
            }
        }

    }

    class ResetFactoryThread extends Thread {

        public void run() {
            try {
                String ip = ipChecker.getDefaultGateway();
                if (ip != null) {
                    if (
                            app.getIp().equals
                                    ("192" +
                                            ".168.1.1"))
                        app.setIp(ip);
                }
                com.Valronor.myshatel.configModem.Factory.IModem sessionPuf =
                        com.Valronor.myshatel.configModem.Factory.
                                FactoryModem.createModem(
                                        app.getBrand(),
                                        app.getModel());
                // Same connect, login, action, disconnect chain as RebootThread, with resetFactory
                // as the action.
                if (
                        !sessionPuf
                                .connect
                                        (app.getIp(),
                                                app.getPort())) {
                    showMessageAndEnable("مودم در دسترس نیست");
                    sessionPuf.disconnect();
                } else {
                    if (!sessionPuf.login
                            (app.getModemLogin(),
                                    app.getModemPassword())) {
                        showMessageAndEnable("");
                        sessionPuf.disconnect();
                    } else {
                        if (!sessionPuf.resetFactory()) {
                            showMessageAndEnable
                                    ("خطا");
                            sessionPuf.disconnect();
                        } else {
                            sessionPuf.disconnect();
                            showToast("بازیابی تنظیمات با موفقیت انجام شد");
                            setControlsEnabled(true);
                        }
                    }
                }
            } catch (Exception e) {
                errorLogger.log(e.getMessage());
                showMessageAndEnable("خطا");
            }
        }

    }

    /**
     * enables the controls and shows the message
     *
     * @param message text shown to the user
     */
    public void showMessageAndEnable(String message) {
        setControlsEnabled(true);
        showToast(message);
    }

    /**
     * enable or disable controls on ui thread
     *
     * @param enable whether the controls are enabled
     */
    public void setControlsEnabled(final boolean enable) {
        runOnUiThread(new Runnable() {
            public void run() {
                txtIpAddress.setEnabled(enable);
                txtModemLogin.setEnabled(enable);
                txtModemPassword.setEnabled(enable);
                btnSave.setEnabled(enable);
                btnReboot.setEnabled(enable);
                btnResetFactory.setEnabled(enable);
                btnSnrMargin.setEnabled(enable);
            }
        });
    }

    /**
     * shows message as toast to user
     *
     * @param message text shown to the user
     */
    public void showToast(final String message) {
        runOnUiThread(new
                Runnable() {
                    public void
                    run() {
                        Toast.makeText
                                (getApplicationContext(), message,
                                        Toast.LENGTH_SHORT).
                                show();

                    }
                });
    }

    /**
     * returns 0 when the inputs are accepted and 2 when the ip address is invalid
     */
    public int validateInputs(String ip, String userName, String password) {
        this.isIpChanged = false;
        this.isUserNameChanged = false;
        this.isPasswordChanged = false;
        if (ip.length() > 0) {
            if (!ipChecker.isIp(ip)) {
                return 2;
            } else {
                this.isIpChanged = true;
            }
        }
        if (userName.length() > 0) {
            this.isUserNameChanged = true;
        }
        if (password.length() > 0) {
            this.isPasswordChanged = true;
        }
        return 0;
    }

    /**
     * Each takes the clicked View, the shape Android requires for a layout onClick handler.
     * Controls are disabled before the dialog opens, and every dialog outcome re-enables them:
     * "no", cancel, or the worker thread started by "yes".
     */
    public void btnReboot(View v) {
        setControlsEnabled(false);
        String confirmMessage =
                getResources().
                        getString(R.string.rebootConfirmation);
        AlertDialog.Builder builder;
        TextView show = new TextView(SettingsModem.this);
        show.setLineSpacing(1, 1);
        show.setPadding(25, 25, 25, 25);
        show.setText(confirmMessage);
        show.setTextSize(18);
        final TextView title = new TextView(SettingsModem.this);
        title.setText
                (getResources().
                        getString(R.string.reboot));
        title.setTextSize(25);
        DialogInterface.OnClickListener dialogClickListener = new
                DialogInterface.OnClickListener() {
                    @Override
                    public void
                    onClick(DialogInterface dialog, int which) {
                        // Only the positive and negative buttons are handled; "yes" hands the work
                        // and the later re-enabling to the thread.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                RebootThread rebootThread =
                                        new RebootThread();
                                rebootThread.start();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                setControlsEnabled(true);
                                break;
                        }
                    }
                };
        builder = new AlertDialog.Builder
                (SettingsModem.this);
        // Dismissing the dialog with back or an outside tap triggers neither button case. Without
        // this listener the controls would stay disabled.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setControlsEnabled(true);
            }
        });
        builder.setTitle(getResources().getString(R.string.reboot));
        builder.setView(show);
        builder.setIcon(R.drawable.info);
        builder.setPositiveButton(getResources().getString(R.string.yes),
                dialogClickListener);
        builder.setNegativeButton(getResources().getString(R.string.no),
                dialogClickListener);
        builder.show();
    }

    /**
     * Same confirm-then-thread pattern as btnReboot, starting ResetFactoryThread instead.
     */
    public void btnResetFactory(View v) {
        this.setControlsEnabled(false);
        String confirmMessage =
                getResources().
                        getString(R.string.resetFactoryConfirmation);
        AlertDialog.Builder builder;
        TextView show = new TextView(SettingsModem.this);
        show.setLineSpacing(1, 1);
        show.setPadding(20, 20, 20, 20);
        show.setText(confirmMessage);
        show.setTextSize(18);
        DialogInterface.OnClickListener dialogClickListener = new
                DialogInterface.OnClickListener() {
                    @Override
                    public void
                    onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ResetFactoryThread resetFactoryThread =
                                        new ResetFactoryThread();
                                resetFactoryThread.start();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                setControlsEnabled(true);
                                break;
                        }
                    }
                };
        builder = new AlertDialog.Builder(SettingsModem.this);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setControlsEnabled(true);
            }
        });
        builder.setTitle(getResources().getString(R.string.resetFactory));
        builder.setView(show);
        builder.setIcon(R.drawable.info);
        builder.setPositiveButton(getResources().getString(R.string.yes),
                dialogClickListener);
        builder.setNegativeButton(getResources().getString(R.string.no),
                dialogClickListener);
        builder.show();
    }

    /**
     * Reads the three fields and validates them. A non-zero code shows its message, re-enables the
     * controls and returns before anything is stored.
     */
    public void btnSave(View v) {
        setControlsEnabled(false);
        String ip = txtIpAddress.getText().toString();
        String userName = txtModemLogin.getText().toString();
        String password = txtModemPassword.getText().toString();
        int validate = validateInputs(ip, userName, password);
        if (validate == 1) {
            showToast("لطفا یکی از موارد را تکمیل نمایید");
        } else if (validate == 2) {
            showToast("درس آی پی نامعتبر است");
        } else if (validate == 3) {
            showToast("نام کاربری صحیح نمی باشد");
        } else if (validate == 4) {
            showToast("رمز عبور صحیح نمی باشد");
        }
        if (validate != 0) {
            setControlsEnabled(true);
            return;
        }
        if (isIpChanged) {
            app.setIp(ip);
        } else {
            app.setIp(System.getProperty("myshatel.modemIp", "192.168.1.1"));
        }
        if (isUserNameChanged) {
            app.setModemLogin(userName);
        } else {
            app.setModemLogin("admin");
        }
        if (isPasswordChanged) {
            app.setModemPassword(password);
        } else {
            app.setModemPassword("admin");
        }
        showToast("ذخیره شد");
        setControlsEnabled(true);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing Actions instance in the
     * task, this screen among them, before showing it.
     */
    public void goBack(View v) {
        Intent intent = new Intent(SettingsModem.this, Actions.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
