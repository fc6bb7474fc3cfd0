package com.Valronor.myshatel;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.Valronor.myshatel.configModem.Data.SharedPref;
import com.Valronor.myshatel.control.MyActivity;
import com.Valronor.myshatel.control.LoginActivity;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.TrafficInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.TrafficDomainPackageDto;
import com.Valronor.myshatel.utility.tools.Common;
import com.Valronor.myshatel.utility.tools.Session;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;

import standin.soap.SoapServiceStandIn;

import static com.Valronor.myshatel.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push message, daily reminder, home-screen widget and self-update: the app's host
 * entry points, delivered from the host as the system would, against the stand-in service.
 */
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.start();
    }

    /** The launcher with a saved account, run until it opens the main screen. */
    private static Splash start(String customerId, String password) throws InterruptedException {
        new UserAccountDAL().insertOrUpdate(StandIn.account(customerId, password));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MyActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        return splash;
    }

    /** Resolves the service the manifest registers for the action and runs it as the system does. */
    private Service startRegistered(String action, Intent intent) throws ClassNotFoundException {
        ResolveInfo info = app.getPackageManager().resolveService(new Intent(action).setPackage(app.getPackageName()), 0);
        Class<? extends Service> service = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        return Robolectric.buildService(service, intent.setClassName(app, service.getName())).create().startCommand(0, 1).get();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static void assertOpensSplash(Notification notification) {
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(Splash.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushMessagePostsTheNotificationThatOpensSplashAndTokenRefreshIsKept() throws Exception {
        startRegistered("com.google.firebase.MESSAGING_EVENT", new Intent().putExtra("from", "/topics/all"));
        assertEquals("a message without data posts nothing", 0, shadowOf(notifications()).size());

        String message = "سرعت سرویس شما تا پایان ماه دو برابر شد.";
        startRegistered("com.google.firebase.MESSAGING_EVENT", new Intent().putExtra("from", "/topics/all").putExtra("message", message));
        Notification posted = shadowOf(notifications()).getNotification(0);
        assertEquals(message, text(posted));
        assertOpensSplash(posted);
        assertEquals(message, Session.messageNotification);

        startRegistered("com.google.firebase.INSTANCE_ID_EVENT", new Intent());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Common.token);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false));
    }

    /** Fires the daily alarm that the screen set and runs the service that its receiver starts. */
    private void fireDailyAlarm(Context screen) throws InterruptedException {
        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ValronorRemindTrafficService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ValronorRemindTrafficService.class, started).create().startCommand(0, 1);
        // the service lets the alarm's wake lock go once it has the packages
        waitFor("reminder done", () -> !ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void dailyReminderNotifiesAtNinetyPercentUse() throws Exception {
        fireDailyAlarm(start("1004", "eco1004pass"));   // Splash sets the daily alarm
        TrafficDomainPackageDto first = TrafficInteractor.getInstance().getCurrentTrafficDomainPackages("1004").get(0);
        long percent = first.getUsageKB() * 100 / first.getCreditKB();
        assertTrue(percent >= 90);
        Notification posted = shadowOf(notifications()).getNotification(0);
        assertNotNull(posted);
        assertTrue(text(posted), text(posted).contains("1004") && text(posted).contains(percent + "%"));
        assertOpensSplash(posted);
    }

    @Test
    public void dailyReminderStaysQuietBelowNinetyPercent() throws Exception {
        new UserAccountDAL().insertOrUpdate(StandIn.account("1001", "eco1001pass"));
        new ValronorAlarmReceiver().setAlarm(app);
        fireDailyAlarm(app);
        TrafficDomainPackageDto first = TrafficInteractor.getInstance().getCurrentTrafficDomainPackages("1001").get(0);
        assertTrue(first.getUsageKB() * 100 / first.getCreditKB() < 90);
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void bootReceiverSetsTheAlarmAgainAfterARestart() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        new ValronorAlarmReceiver().setAlarm(app);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ValronorBootReceiver.class)));
        alarms.cancel(shadowOf(alarms).peekNextScheduledAlarm().operation);   // a restart loses alarms
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(ValronorAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aCustomerWithoutPackagesGetsTheErrorPageAQuietReminderAndAWidgetReload() throws Exception {
        new UserAccountDAL().insertOrUpdate(StandIn.account("1003", "new1003pass"));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor("error page", () -> splash.findViewById(R.id.linError).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.problem_connection), ((TextView) splash.findViewById(R.id.txtError)).getText().toString());
        assertTrue(TrafficInteractor.getInstance().getCurrentTrafficDomainPackages("1003").isEmpty());

        new ValronorAlarmReceiver().setAlarm(app);
        fireDailyAlarm(app);
        assertEquals(0, shadowOf(notifications()).size());

        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(MyValronorWidgetProvider.class, R.layout.widget_default);
        shadowOf(widgets).getViewFor(id).findViewById(R.id.imgReload).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the reload's broadcast sends its request
        // the service's requests run one at a time, so this answer comes after the reload's
        StandIn.Answer after = new StandIn.Answer();
        TrafficInteractor.getInstance().getCurrentTrafficPackagesService(StandIn.account("1003", "new1003pass"), after);
        assertNotNull(after.await().success);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void economyWidgetShowsTheFirstPackageAndReloadFetchesAgain() throws Exception {
        start("1001", "eco1001pass");
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(MyValronorWidgetProvider.class, R.layout.widget_default);
        TrafficDomainPackageDto first = TrafficInteractor.getInstance().getCurrentTrafficDomainPackages("1001").get(0);
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals(first.getUsageKB() * 100 / first.getCreditKB() + "%", text(widget, R.id.appwidget_text));
        assertEquals(" ترافیک کل اینترنت: " + first.getCreditKB() / 1048576 + " Gb", text(widget, R.id.txt_total_internet));
        assertTrue(text(widget, R.id.txt_remain_total_internet).contains(
                new DecimalFormat("##.##").format((first.getCreditKB() - first.getUsageKB()) / 1048576.0)));
        assertEquals(" کد اشتراک: 1001", text(widget, R.id.txt_customer_id));
        assertTrue(text(widget, R.id.txt_today).startsWith("تا تاریخ "));

        ApplicationData.trafficPackages = null;
        widget.findViewById(R.id.imgReload).performClick();
        waitFor("reload", () -> ApplicationData.trafficPackages != null
                && text(shadowOf(widgets).getViewFor(id), R.id.txt_usage).equals(" ترافیک اینترنت مصرفی"));
        assertEquals(first.getUsageKB() * 100 / first.getCreditKB() + "%", text(shadowOf(widgets).getViewFor(id), R.id.appwidget_text));
    }

    @Test
    public void unlimitedAndLoggedOutWidgets() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        View loggedOut = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(MyValronorWidgetProvider.class, R.layout.widget_eco));
        assertNotNull(loggedOut.findViewById(R.id.btn_login));

        start("1002", "unl1002pass");
        JSONObject customer = null;
        JSONArray customers = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/soap-server/data.json")), "UTF-8")).getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++)
            if (customers.getJSONObject(i).getString("customerId").equals("1002")) customer = customers.getJSONObject(i);
        View art = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(MyValronorWidgetProvider.class, R.layout.widget_default));
        assertEquals(" " + customer.getInt("billedUptoDaysAhead") + " روز", text(art, R.id.txt_remain_day));
        assertEquals(" کد اشتراک: 1002", text(art, R.id.txt_customer_id));
        assertEquals(CustomerInteractor.getInstance().getCustomerDefault().getBilledUpto(), text(art, R.id.txt_date));
    }

    private static File updateApk() {
        return new File(Environment.getExternalStorageDirectory().getPath() + "/MyValronorUpdateFolder/MyValronor" + ApplicationData.updateVersion + ".apk");
    }

    @Test
    public void newerVersionOnTheServerQueuesTheApkDownload() throws Exception {
        SoapServiceStandIn newer = StandIn.startEdited("\"appVersion\": \"" + ApplicationData.updateVersion + "\"", "\"appVersion\": \"9.9.9\"");
        try {
            start("1001", "eco1001pass");
            ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
            waitFor("download queued", () -> downloads.getRequestCount() == 1);
            DownloadManager.Request request = downloads.getRequest(new SharedPref(app).getDownloadUpdateId());
            assertEquals("dl.provider.example", shadowOf(request).getUri().getHost());
            assertEquals(Uri.fromFile(updateApk()), shadowOf(request).getDestination());
        } finally {
            newer.stop();
            StandIn.start();
        }
    }

    /** A finished download of the update with the given signature, then the launcher. */
    private Splash launchWithDownloadedApk(Signature signature) throws Exception {
        File apk = updateApk();
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/MyValronor.apk")));
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        new SharedPref(app).setDownloadUpdateId(id);
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signature};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void downloadedApkIsInstalledOnlyWithTheAppsSignatureAndAutoUpdateElseTheAppStarts() throws Exception {
        Signature own = new Signature("3082011a");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{own};

        // not installed: the app starts as usual (no saved account: the login screen)
        Splash splash = launchWithDownloadedApk(new Signature("3082022b"));
        assertFalse(updateApk().exists());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        new SharedPref(app).setAutoUpdate(false);
        splash = launchWithDownloadedApk(own);
        assertTrue(updateApk().exists());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        new SharedPref(app).setAutoUpdate(true);
        splash = launchWithDownloadedApk(own);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.parse("file://" + updateApk().getPath()), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(splash.isFinishing());
    }
}
