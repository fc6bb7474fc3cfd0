/*
 * Pushes ACS and CPE remote-management settings to a modem from a single screen. Tapping save
 * starts a worker thread that checks the gateway is reachable, opens a session for the stored
 * modem type and model, connects (trying the gateway address once more on failure), logs in, then
 * writes each setting in a fixed order and commits with saveConfig. Each step first puts its
 * progress text on the save button, and the first step that returns false stops the run, shows
 * that step's error text on the button and disconnects. Setting values come from the application
 * object and the gateway address from AcsConfigStore, both bound in onCreate, so btnSave depends
 * on onCreate having run.
 */
package com.valronor.myshatel.home.menu.test.configModem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.valronor.myshatel.home.menu.test.configModem.log.ErrorLogger;
import com.valronor.myshatel.home.menu.test.configModem.modem.ModemSession;
import com.valronor.myshatel.home.menu.test.configModem.modem.ModemSessionFactory;
import com.valronor.myshatel.home.menu.test.configModem.network.AcsConfigStore;

public class SettingsAcs extends BaseActivity {
    TextView titleView;
    TextView descriptionView;
    Button saveButton;
    ProgressBar progressBar;
    /**
     * Created with the activity; the worker thread's catch block sends exception messages here.
     */
    ErrorLogger logger = new ErrorLogger();

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        setToolbar(toolbar);
        title.setText("تنظیمات ACS");
    }
    /**
     * Bound in onCreate by casting the application context, so the app's application class must be
     * ModemApplication; btnSave reads every modem, ACS and CPE value from it.
     */
    ModemApplication settings;
    /**
     * Supplies the gateway address that btnSave probes for reachability and uses for the second
     * connect attempt.
     */
    AcsConfigStore configStore;

    /**
     * Re-enables the button before putting the failed step's text on it, so the user can tap
     * again; both calls post to the UI thread, so the worker thread can call this.
     */
    public void showError(String error) throws InterruptedException {
        setBusy(true);
        setButtonText(error);
    }

    /**
     * Passing true enables the button and hides the progress bar; passing false disables the
     * button and shows it. btnSave passes false before starting, and each of its exit paths passes
     * true, directly or through showError.
     */
    public void setBusy(final boolean un) {
        runOnUiThread(new Runnable() {
            public void run() {
                saveButton.setEnabled(un);
                progressBar.setVisibility(un ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Posted to the UI thread because the worker thread calls this for every step's progress and
     * error text.
     */
    public void setButtonText(final String text) {
        runOnUiThread(new Runnable() {
            public void run() {
                saveButton.setText(text);
            }
        });
    }

    /**
     * Posted to the UI thread because the only caller is the worker thread when the gateway check
     * fails.
     */
    public void showModemUnavailable() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), "مودم در دسترس نیست", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Disables the button first so a second tap cannot start a parallel run, then does all modem
     * work on a new thread so the main thread never waits on the network.
     */
    public void btnSave(View view) {
        setBusy(false);

        new Thread() {
            public void run() {
                // Declared outside the try so the catch block can disconnect a session that was
                // already created.
                ModemSession modemSession = null;
                try {
                    setButtonText("آغاز پیکربندی");



                    String address = configStore.getGatewayAddress();
                    // If the gateway does not respond, the run ends before any session is created,
                    // with a toast and the button re-enabled.
                    if(!AcsConfigStore.isReachable(address)) {
                        showModemUnavailable();
                        setBusy(true);
                        return;
                    }

                    setButtonText("در حال آماده سازی");

                    // The factory picks the session implementation from the stored modem type and
                    // model.
                    modemSession = ModemSessionFactory.create(settings.getModemType(), settings.getModemModel());

                    setButtonText("ارتباط با مودم");
                    boolean connected = modemSession.connect(settings.getModemIp(), settings.getModemPort());
                    // The first attempt uses the stored modem IP; on failure the session is closed
                    // and, after a two-second pause, the same stored port is tried on the gateway
                    // address.
                    if(!connected) {
                        modemSession.disconnect();
                        Thread.sleep(2000);
                        // Retry using the detected gateway address
                        connected = modemSession.connect(address, settings.getModemPort());
                        if(!connected) {
                            showError("خطا. ارتباط با مودم");
                            modemSession.disconnect();
                            return;
                        }
                    }

                    // From here every step follows one pattern: show the step text, call the
                    // session, and on false show the error text, disconnect and return, leaving
                    // all later settings unwritten.
                    setButtonText("ورود به مودم");
                    boolean loggedIn = modemSession.login(settings.getModemUsername(), settings.getModemPassword());
                    if(!loggedIn) {
                        showError("خطا. ورود به مودم");
                        modemSession.disconnect();
                        return;
                    }

                    setButtonText("فعال سازی");
                    boolean enbaled = modemSession.setAcsEnabled(settings.getAcsEnabled());
                    if(!enbaled) {
                        showError("خطا. فعال سازی");
                        modemSession.disconnect();
                        return;
                    }


                    setButtonText("ذخیره آدرس");
                    boolean saveAddress = modemSession.setAcsAddress(settings.getAcsAddress());
                    if(!saveAddress) {
                        showError("خطا. ذخیره آدرس");
                        modemSession.disconnect();
                        return;
                    }

                    setButtonText("ذخیره نام کاربری");
                    boolean saveUsername = modemSession.setAcsUsername(settings.getAcsUsername());
                    if(!saveUsername) {
                        showError("خطا. ذخیره نام کاربری");
                        modemSession.disconnect();
                        return;
                    }

                    setButtonText("ذخیره رمز عبور");
                    boolean savePassword = modemSession.setAcsPassword(settings.getAcsPassword());
                    if(!savePassword) {
                        showError("خطا. ذخیره رمز عبور");
                        modemSession.disconnect();
                        return;
                    }

                    setButtonText("ذخیره مسیر");
                    boolean savePass = modemSession.setAcsPath(settings.getAcsPath());
                    if(!savePass) {
                        showError("خطا. ذخیره مسیر");
                        modemSession.disconnect();
                        return;
                    }

                    setButtonText("ذخیره پورت");
                    boolean savePath = modemSession.setAcsPort(settings.getAcsPort());
                    if(!savePath) {
                        showError("خطا. ذخیره پورت");
                        modemSession.disconnect();
                        return;
                    }

                    // The CPE username and password are written after the ACS server fields, again
                    // from the application object.
                    setButtonText("ذخیره نام کاربری CPE");
                    boolean savePort = modemSession.setCpeUsername(settings.getCpeUsername());
                    if(!savePort) {
                        showError("خطا. ذخیره نام کاربری CPE");
                        modemSession.disconnect();
                        return;
                    }

                    setButtonText("ذخیره رمز عبور CPE");
                    boolean saveCpeUserName = modemSession.setCpePassword(settings.getCpePassword());
                    if(!saveCpeUserName) {
                        showError("خطا. ذخیره رمز عبور CPE");
                        modemSession.disconnect();
                        return;
                    }

                    // Periodic inform is switched on or off before its interval is written.
                    setButtonText("فعال سازی زمان بندی");
                    boolean saveCpePassword = modemSession.setPeriodicInformEnabled(settings.getPeriodicInformEnabled());
                    if(!saveCpePassword) {
                        showError("خطا. فعال سازی زمان بندی");
                        modemSession.disconnect();
                        return;
                    }

                    setButtonText("ذخیره مقدار زمان بندی");
                    boolean turnOn = modemSession.setPeriodicInformInterval(settings.getPeriodicInformInterval());
                    if(!turnOn){
                        showError("خطا. ذخیره مقدار زمان بندی");
                        modemSession.disconnect();
                        return;
                    }

                    setButtonText("ذخیره سازی نهایی");
                    // Commits the writes; any earlier failure returns before this call, so
                    // saveConfig is only reached once every setter has returned true.
                    boolean saveConfig = modemSession.saveConfig();
                    if(!saveConfig) {
                        showError("خطا. ذخیره سازی نهایی");
                        modemSession.disconnect();
                        return;
                    }

                    // On success the session is closed before the UI goes back to idle with the
                    // saved text.
                    modemSession.disconnect();

                    setBusy(true);
                    setButtonText("ذخیره شد");

                    // A 40 ms vibration confirms success, followed by a 50 ms pause before the
                    // thread ends.
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(40);
                    Thread.sleep(50);
                } catch (Exception e) {
                    // Any exception, including InterruptedException from the sleeps, lands here:
                    // the message is logged, the session is closed with its own failure swallowed
                    // so cleanup cannot rethrow, and the button shows a generic error text.
                    logger.log(e.getMessage());
                    if (modemSession != null) {
                        try {
                            modemSession.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                    setBusy(true);
                    setButtonText("خطا");
                }
            }
        }.start();
    }

    /**
     * Opens Actions with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing
     * Actions instance in the task instead of stacking a new one.
     */
    public void goBack(View view) {
        Intent intent = new Intent(this, Actions.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_acs);

        // Both must be bound before the user can tap save, since btnSave reads them from the
        // worker thread.
        settings = (ModemApplication)getApplicationContext();
        configStore = new AcsConfigStore(getApplicationContext());

        // The views are looked up before setBusy below, because on the main thread runOnUiThread
        // runs its runnable at once and that runnable touches saveButton and progressBar.
        titleView = (TextView) findViewById(R.id.txtViewAppName);
        saveButton = (Button) findViewById(R.id.btnSave);
        descriptionView = (TextView) findViewById(R.id.txtViewDes);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        titleView.setText("تنظیمات ACS");
        titleView.setTextSize(18);
        titleView.setTextColor(Color.rgb(100, 100, 100));

        descriptionView.setTextSize(16);
        descriptionView.setLineSpacing(1, 1.3f);
        descriptionView.setText(getResources().getString(R.string.acsDescription));

        saveButton.setText("فعال سازی");
        saveButton.setTextSize(16);

        // Starts idle: button enabled, progress bar hidden.
        setBusy(true);
        initActivity();
        setupToolbar();
        // The layout's back button finishes this screen instead of going through goBack.
        findViewById(R.id.modemActionListBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as the back button; the item is still passed to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
