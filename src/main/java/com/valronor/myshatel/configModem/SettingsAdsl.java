package com.Valronor.myshatel.configModem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Valronor.myshatel.R;

/**
 * ADSL (PPPoE) settings for the brand and model stored in GlobalData. The user enters the PPP
 * username and password; VPI and VCI are prefilled from GlobalData and may be changed. Saving
 * runs, on a worker thread: connect, login, wanInitialize, encapsulation, pppUserName,
 * pppPassword, vpiVci, enableDefaultRoute, enableNat, wanSave, disconnect.
 */
public class SettingsAdsl extends ModemSettingsActivity {

    /**
     * Passed to IModem.encapsulation. ModemTypeA/B send it as "wan node mux llc" (after
     * "wan node encap pppoe"), ModemTypeC and ModemTypeE put it into their PPPoE interface command.
     */
    private static final String ENCAPSULATION = "llc";

    private static final String TITLE = "تنظیمات ADSL";
    private static final String SAVE_TEXT = "ذخیره";

    EditText txtPppUserName;
    EditText txtPppPassword;
    EditText txtVpi;
    EditText txtVci;
    Button btnSave;

    public SettingsAdsl() {
        super(R.layout.activity_settings_adsl, TITLE);
    }

    @Override
    void initForm() {
        txtPppUserName = (EditText) findViewById(R.id.txtPppUserName);
        txtPppPassword = (EditText) findViewById(R.id.txtPppPassword);
        txtVpi = (EditText) findViewById(R.id.txtVpi);
        txtVci = (EditText) findViewById(R.id.txtVci);
        btnSave = (Button) findViewById(R.id.btnSave);

        txtPppUserName.setText(globalData.getPppUserName());
        txtPppPassword.setText(globalData.getPppPassword());
        txtVpi.setText(String.valueOf(globalData.getVpi()));
        txtVci.setText(String.valueOf(globalData.getVci()));

        btnSave.setText(SAVE_TEXT);
        btnSave.setTextSize(16);
    }

    @Override
    void enableForm(boolean state) {
        txtPppUserName.setEnabled(state);
        txtPppPassword.setEnabled(state);
        txtVpi.setEnabled(state);
        txtVci.setEnabled(state);
        btnSave.setEnabled(state);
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

        Thread thread = new Worker("آغاز پیکربندی") {
            @Override
            void send() {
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
            }
        };
        thread.start();
    }
}
