package com.Valronor.myshatel.configModem;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.Valronor.myshatel.R;

/**
 * Modem maintenance for the brand and model stored in GlobalData: reboot, factory reset (both
 * after a confirmation) and the line's noise margins. Each action runs on a worker thread as
 * connect, login, the IModem call (reboot / resetFactory / downStream + upStream), disconnect.
 */
public class SettingsModem extends ModemSettingsActivity {

    private static final String TITLE = "تنظیمات مودم";

    /**
     * What a worker thread does once logged in.
     */
    private static final int ACTION_REBOOT = 1;
    private static final int ACTION_RESET_FACTORY = 2;
    private static final int ACTION_LINE_INFO = 3;

    Button btnReboot;
    Button btnResetFactory;
    Button btnLineInfo;

    public SettingsModem() {
        super(R.layout.activity_settings_modem, TITLE);
    }

    @Override
    void initForm() {
        btnReboot = (Button) findViewById(R.id.btnReboot);
        btnResetFactory = (Button) findViewById(R.id.btnResetFactory);
        btnLineInfo = (Button) findViewById(R.id.btnLineInfo);

        btnReboot.setText("راه اندازی مجدد");
        btnReboot.setTextSize(16);
        btnResetFactory.setText("بازیابی تنظیمات کارخانه");
        btnResetFactory.setTextSize(16);
        btnLineInfo.setText("مشاهده پارامترهای خط");
        btnLineInfo.setTextSize(16);
    }

    @Override
    void enableForm(boolean state) {
        btnReboot.setEnabled(state);
        btnResetFactory.setEnabled(state);
        btnLineInfo.setEnabled(state);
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
        Thread thread = new Worker("آغاز") {
            @Override
            void send() {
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
}
