/*
 * Startup screen that either hands off to a downloaded self-update or signs in the stored account
 * and loads its data before opening the main screen. Control runs as a chain of callbacks:
 * enterToApp, then authenticate, then getCustomer or the cached setCustomer, then
 * loadDomainTrafficPackages, and finally routeActivity. Each stage's onError maps the TaskResult
 * either to the in-place error panel or to LoginActivity. Stages hand data to each other through
 * static fields: ApplicationData holds the account, credentials, customer summary and update
 * version, and GlobalData, Common and Session are filled for later screens. The update path builds
 * the same external-storage APK path in three methods and keeps the DownloadManager id in
 * SharedPref, which links a download queued in one launch to the install check in a later one.
 */
package com.Valronor.myshatel.control;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.ValronorAlarmReceiver;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.configModem.Data.SharedPref;
import com.Valronor.myshatel.configModem.GlobalData;
import com.Valronor.myshatel.dataLayer.TimeStampDAL;
import com.Valronor.myshatel.interactor.AppInformationInteractor;
import com.Valronor.myshatel.interactor.AuthenticateInteractor;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.IAuthenticateInteractor;
import com.Valronor.myshatel.interactor.ICustomerInteractor;
import com.Valronor.myshatel.interactor.ITimeStamp;
import com.Valronor.myshatel.interactor.ITrafficInteractor;
import com.Valronor.myshatel.interactor.TimeStampInteractor;
import com.Valronor.myshatel.interactor.TrafficInteractor;
import com.Valronor.myshatel.interactor.UserAccountInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.TaskResult;
import com.Valronor.myshatel.utility.enumtype.TimeStampType;
import com.Valronor.myshatel.utility.tools.Common;
import com.Valronor.myshatel.utility.tools.Session;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParserException;

public class Splash extends Activity {

    long downloadId;
    /**
     * Created first in onCreate because the update check there reads both the auto-update flag and
     * the saved download id from it.
     */
    SharedPref sharedPref;
    private ImageView imgReload;
    private SharedPref prefManager;
    private TextViewIranSansMedium txtError;
    /**
     * Created on each successful authentication; it decides whether the locally stored customer
     * record is still fresh enough to skip a server call.
     */
    private ITimeStamp timeStampInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPref = new SharedPref(getApplicationContext());
        // The install path runs only when the APK for ApplicationData.updateVersion is on disk and
        // the stored DownloadManager id reports STATUS_SUCCESSFUL. A partial file, an unknown id,
        // or an update that does not open the installer (auto update off, a foreign signature)
        // goes on to normal startup.
        if (isUpdateFileExist() && validDownload(sharedPref.getDownloadUpdateId())) {
            Log.i("JOHN_DOE", "isUpdateFileExist is true");
            updateApkWithAndroidDownloadManager();
        }
        // Launching the installer calls finish(), so this check skips the whole sign-in chain when
        // an update is being installed.
        if (!isFinishing()) {
            Bundle extras = getIntent().getExtras();
            // A "message" string extra is copied into the static Session.messageNotification; an
            // intent without extras or without that key leaves it unchanged.
            if (extras != null)
                if (extras.getString("message") != null) {
                    Session.messageNotification = extras.getString("message");
                }
            setDeviceDimention();
            // Views must be bound before enterToApp, because when offline it calls showErrorPage
            // synchronously, which writes to txtError, and initEvents needs imgReload.
            txtError = (TextViewIranSansMedium) findViewById(R.id.txtError);
            imgReload = (ImageView) findViewById(R.id.imgReload);
            initializeUi();
            initEvents();
            startService();
            // Starts the callback chain; everything after this point happens in interactor
            // callbacks.
            enterToApp();
        }
    }

    /**
     * Runs after authentication and its result does not gate the rest of the chain. A server
     * version equal to ApplicationData.updateVersion clears any leftover update files. Any other
     * value hands off to updateApkWithAndroidDownloadManager, which either installs a finished
     * download or queues a new one. A failed request is ignored.
     */
    private void setLastAppVersion(UserAccountDto userAccountDto) {
        // One-element array so the anonymous callback can write the result, since captured locals
        // must be effectively final.
        final String[] result = {""};
        AppInformationInteractor appInformationInteractor = AppInformationInteractor.getInstance();
        try {
            appInformationInteractor.getCurrentMobileAppVersion(userAccountDto, new ICallBack() {
                @Override
                public void onSuccess(Response response) throws IOException, XmlPullParserException {
                    result[0] = (String) response.getData();
                    if (result[0].equals(ApplicationData.updateVersion)) {
                        if (isUpdateFolderExist()) {
                            deleteUpdateFolderIfExist();
                        }
                    } else {

                        updateApkWithAndroidDownloadManager();
                    }
                }

                @Override
                public void onError(Response response) throws IOException, XmlPullParserException {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    private void initializeUi() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Stores the telephony device id in the static Common.deviceId for use outside this
        // screen.
        Common.deviceId = telephonyManager.getDeviceId();
    }

    /**
     * The reload button undoes showErrorPage (primary background, error panel hidden, progress
     * layout shown) and restarts the whole chain from enterToApp, including the online check.
     */
    private void initEvents() {
        imgReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.layout_root).setBackgroundColor(getResources().getColor(R.color.PrimaryColor));
                findViewById(R.id.linError).setVisibility(View.GONE);
                findViewById(R.id.relativeLayout4).setVisibility(View.VISIBLE);
                enterToApp();
            }
        });
    }

    /**
     * Schedules the alarm through ValronorAlarmReceiver only while SharedPref reports local
     * notifications as not started. Any exception is logged and startup continues.
     */
    private void startService() {
        try {
            SharedPref localNotification = new SharedPref(this);
            boolean isOn = localNotification.getIsLocalNotificationStart();
            if (!isOn) {
                ValronorAlarmReceiver alarmReceiver = new ValronorAlarmReceiver();
                alarmReceiver.setAlarm(this);
            }
        } catch (Exception ex) {
            Log.d("myshatel", ex.getMessage());
        }
    }


    /**
     * Starts the server sign-in for the stored account. Exceptions thrown while starting the
     * request send the user to login with FAILED.
     */
    private void authenticate(final UserAccountDto userAccountDto) {
        try {

            AuthenticateInteractor.getInstance().authenticateService(userAccountDto, new ICallBack() {

                @Override
                public void onSuccess(Response response) {
                    // These statics must be set before loading traffic packages, which reads
                    // ApplicationData.account for the request and for the customer id.
                    ApplicationData.account = userAccountDto;
                    ApplicationData.Username = userAccountDto.getCustomerId();
                    ApplicationData.Password = userAccountDto.getPassword();
                    setLastAppVersion(userAccountDto);
                    timeStampInteractor = new TimeStampInteractor(new TimeStampDAL());
                    // A stale timestamp fetches the customer from the server. A fresh one loads
                    // the local copy and goes straight to traffic packages.
                    if (!timeStampInteractor.isValidTimeDB(TimeStampType.CUSTOMER))
                        getCustomer(userAccountDto);
                    else {
                        setCustomer();
                        loadDomainTrafficPackages();
                    }
                }

                @Override
                public void onError(Response response) {
                    // Error mapping shared by every stage: FAILED and NULL show the connection
                    // error, TIMEOUT shows the time-out message, and NOT_AUTHENTICATE or any other
                    // result opens login.
                    switch (response.getTaskResult()) {
                        case FAILED:
                            showErrorPage(getResources().getString(R.string.problem_connection));
                            break;
                        case NOT_AUTHENTICATE:
                            reDirectToLogin(response.getTaskResult());
                            break;
                        case TIMEOUT:
                            showErrorPage(getResources().getString(R.string.time_out));
                            break;
                        case NULL:
                            showErrorPage(getResources().getString(R.string.problem_connection));
                            break;
                        default:
                            reDirectToLogin(response.getTaskResult());
                            break;
                    }
                }
            });
        } catch (IOException e) {
            reDirectToLogin(TaskResult.FAILED);
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            reDirectToLogin(TaskResult.FAILED);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the customer from the server. Both callbacks first load the local default into
     * ApplicationData, so a failed fetch can still proceed on older data.
     */
    private void getCustomer(final UserAccountDto userAccountDto) {
        final ICustomerInteractor customerInteractor = CustomerInteractor.getInstance();
        try {
            customerInteractor.getCustomer(userAccountDto, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    setCustomer();
                    loadDomainTrafficPackages();
                }

                @Override
                public void onError(Response response) {
                    // Loaded even on error. If a stored customer exists, the failure is ignored
                    // and loading continues. The TaskResult mapping only applies when nothing is
                    // stored.
                    setCustomer();
                    if (ApplicationData.customerSummerizeInfo != null)
                        loadDomainTrafficPackages();
                    else {
                        switch (response.getTaskResult()) {
                            case FAILED:
                                showErrorPage(getResources().getString(R.string.problem_connection));
                                break;
                            case NOT_AUTHENTICATE:
                                reDirectToLogin(response.getTaskResult());
                                break;
                            case TIMEOUT:
                                showErrorPage(getResources().getString(R.string.time_out));
                                break;
                            case NULL:
                                showErrorPage(getResources().getString(R.string.problem_connection));
                                break;
                            default:
                                reDirectToLogin(response.getTaskResult());
                                break;
                        }
                    }
                }
            });
        } catch (IOException e) {
            reDirectToLogin(TaskResult.FAILED);
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            reDirectToLogin(TaskResult.FAILED);
            e.printStackTrace();
        }
    }

    /**
     * Passes the TaskResult as the "error_from_splash" extra; enterToApp passes null when no
     * account is stored. finish() keeps the splash out of the back stack.
     */
    private void reDirectToLogin(TaskResult errorFromSplash) {
        finish();
        Intent intent = new Intent(Splash.this, LoginActivity.class).putExtra("error_from_splash", errorFromSplash);
        startActivity(intent);
    }

    private void routeActivity(String stateId) {
        // Closes the splash so back from MyActivity does not return here.
        finish();
        Intent intent = new Intent(this, MyActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the default customer from local storage. A null result means nothing is stored, which
     * getCustomer's error path checks.
     */
    private void setCustomer() {
        ICustomerInteractor custoemerIteractor = CustomerInteractor.getInstance();
        ApplicationData.customerSummerizeInfo = custoemerIteractor.getCustomerDefault();
    }

    /**
     * Refreshes the current traffic packages for ApplicationData.account. Both callbacks then
     * check the locally stored domain package list, so a failed refresh still routes onward when
     * earlier packages exist.
     */
    private void loadDomainTrafficPackages() {
        final ITrafficInteractor trafficInteractor = TrafficInteractor.getInstance();
        try {
            trafficInteractor.getCurrentTrafficPackage(ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    try {

                        // Routes only when the customer has at least one domain package; an
                        // empty list shows the connection error page.
                        if (trafficInteractor.getCurrentTrafficDomainPackages(ApplicationData.account.getCustomerId()).size() > 0) {
                            routeActivity(ApplicationData.customerSummerizeInfo.getServiceState());
                        } else {
                            showErrorPage(getResources().getString(R.string.problem_connection));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        reDirectToLogin(response.getTaskResult());
                    }
                }

                @Override
                public void onError(Response response) {
                    Log.i("SPLASH", "" + response.getTaskResult());
                    ITrafficInteractor trafficInteractor = TrafficInteractor.getInstance();
                    try {
                        // For example, a TIMEOUT with two stored domain packages still opens
                        // MyActivity; with none, it shows the time-out page.
                        if (trafficInteractor.getCurrentTrafficDomainPackages(ApplicationData.account.getCustomerId()).size() > 0) {
                            routeActivity(ApplicationData.customerSummerizeInfo.getServiceState());
                        } else {
                            switch (response.getTaskResult()) {
                                case FAILED:
                                    showErrorPage(getResources().getString(R.string.problem_connection));
                                    break;
                                case NOT_AUTHENTICATE:
                                    reDirectToLogin(response.getTaskResult());
                                    break;
                                case TIMEOUT:
                                    showErrorPage(getResources().getString(R.string.time_out));
                                    break;
                                case NULL:
                                    showErrorPage(getResources().getString(R.string.problem_connection));
                                    break;
                                default:
                                    reDirectToLogin(response.getTaskResult());
                                    break;
                            }
                        }
                    } catch (IOException e) {
                        reDirectToLogin(response.getTaskResult());
                        e.printStackTrace();
                    } catch (XmlPullParserException e) {
                        reDirectToLogin(response.getTaskResult());
                        e.printStackTrace();
                    }

                }
            });
        } catch (IOException e) {
            reDirectToLogin(TaskResult.FAILED);
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            reDirectToLogin(TaskResult.FAILED);
            e.printStackTrace();
        }

    }

    private void launchWelcomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(Splash.this, WelcomeActivity.class));
        finish();
    }

    /**
     * Stores the default display's pixel size in GlobalData statics before any other screen is
     * opened.
     */
    public void setDeviceDimention() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        GlobalData.screenHeight = displaymetrics.heightPixels;
        GlobalData.screenWidth = displaymetrics.widthPixels;
    }

    /**
     * Offline shows the no-internet page, and the reload button retries. Online, it first deletes
     * the stored user account and customer record keyed by the literal "customerId", then reads
     * the stored account. A non-null customer id starts authentication; otherwise login opens with
     * a null error.
     */
    public void enterToApp() {
        final IAuthenticateInteractor authenticateInteractor = AuthenticateInteractor.getInstance();
        if (Util.isOnline(getApplicationContext())) {
            UserAccountInteractor custoemerIteractor = UserAccountInteractor.getInstance();
            custoemerIteractor.deleteUserAccount("customerId");

            ICustomerInteractor customerInteractor = CustomerInteractor.getInstance();

            CustomerDto cus = new CustomerDto();
            cus.setCustomerId("customerId");

            customerInteractor.deleteCustomer(cus);
            UserAccountDto userAccountDto = authenticateInteractor.getUserAccount();
            if (userAccountDto.getCustomerId() != null) {
                authenticate(userAccountDto);
            } else reDirectToLogin(null);
        } else {
            showErrorPage(getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Switches the screen to its error state: red background, progress layout hidden, message
     * shown. The reload listener reverses each of these steps.
     */
    private void showErrorPage(String message) {
        findViewById(R.id.linError).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_root).setBackgroundColor(getResources().getColor(R.color.red01));
        findViewById(R.id.relativeLayout4).setVisibility(View.GONE);
        txtError.setText(message);
    }

    /**
     * Scans the running services reported by ActivityManager and returns true on the first whose
     * class name equals the given class's fully qualified name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing unless auto update is on. If the versioned APK already exists, it is installed
     * only when the saved download finished and the APK passes hasAppSignature; a failed signature
     * check deletes the file. If the file is missing, a download is queued to that path. Any
     * exception is printed and ignored.
     */
    public void updateApkWithAndroidDownloadManager() {

        if (sharedPref.isAutoUpdate()) {
            try {

                // The folder and name must match isUpdateFileExist. For example, updateVersion
                // "2.1" gives MyValronorUpdateFolder/MyValronor2.1.apk.
                String destination = Environment.getExternalStorageDirectory().getPath() + "/MyValronorUpdateFolder/";
                String fileName = "MyValronor" + ApplicationData.updateVersion + ".apk";

                File file = new File(destination);
                if (!file.exists()) {
                    // Creates the folder so DownloadManager has a directory to write the
                    // destination file into.
                    file.mkdirs();
                }
                destination += fileName;
                File outputFile = new File(destination);
                Uri uri = Uri.parse("file://" + destination);

                if (outputFile.exists()) {
                    if (validDownload(sharedPref.getDownloadUpdateId())) {
                        if (!hasAppSignature(destination)) {
                            outputFile.delete();
                            return;
                        }
                        Intent install = new Intent(Intent.ACTION_VIEW);

                        install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(install);
                        // Finishing here makes onCreate's isFinishing check skip the sign-in
                        // chain.
                        finish();
                    }
                } else {
                    String url = "http://dl.provider.example/StaticContent/uploads/File/MyValronor.apk";
                    DownloadManager downloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setDescription("downloading myshatel");
                    request.setTitle(fileName);
                    // The download runs with no visible notification; its id is saved so a later
                    // launch can check it with validDownload.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                    request.setDestinationUri(uri);
                    long downloadId = downloadManager.enqueue(request);
                    // Persisted because the install decision happens in a later onCreate, after
                    // this activity is gone.
                    sharedPref.setDownloadUpdateId(downloadId);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when the archive cannot be parsed, carries no signatures, names a different
     * package, or this package is not installed. Otherwise Arrays.equals compares the signature
     * arrays element by element, so both the count and the order must match.
     */
    private boolean hasAppSignature(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName))
                return false;
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Queries DownloadManager for one id. It returns true only when a row exists and its status is
     * STATUS_SUCCESSFUL, so pending, running, paused or failed downloads and ids with no row all
     * give false.
     */
    private boolean validDownload(long downloadId) {
        boolean valid = true;
        DownloadManager manager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = manager.query(query);
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            if (c.getInt(columnIndex) != DownloadManager.STATUS_SUCCESSFUL) {
                int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                int reason = c.getInt(columnReason);
                valid = false;
            }
        } else {
            valid = false;
        }
        return valid;
    }


    /**
     * Checks only that the folder and the versioned APK exist, not that the file is complete. That
     * is why onCreate also calls validDownload.
     */
    private boolean isUpdateFileExist() {
        String destination = Environment.getExternalStorageDirectory().getPath() + "/MyValronorUpdateFolder/";
        String fileName = "MyValronor" + ApplicationData.updateVersion + ".apk";

        File file = new File(destination);

        destination += fileName;
        File outputFile = new File(destination);

        if (file.exists() && outputFile.exists())
            return true;
        else
            return false;
    }

    private boolean isUpdateFolderExist() {
        String destination = Environment.getExternalStorageDirectory().getPath() + "/MyValronorUpdateFolder/";
        File file = new File(destination);
        // Uses isDirectory, so a plain file with the folder's name counts as absent.
        if (file.isDirectory())
            return true;
        else
            return false;
    }

    /**
     * Deletes each direct child of the update folder but keeps the folder itself. File.delete
     * fails on a non-empty subdirectory, so nested contents stay.
     */
    private void deleteUpdateFolderIfExist() {
        String destination = Environment.getExternalStorageDirectory().getPath() + "/MyValronorUpdateFolder/";
        File file = new File(destination);
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                new File(file, children[i]).delete();
            }
        }
    }
}
