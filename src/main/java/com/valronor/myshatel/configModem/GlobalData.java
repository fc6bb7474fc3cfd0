/*
 * Application object that every screen in the modem setup flow reaches through
 * getApplicationContext to share state. The constructor fills in default modem, PPP, Wi-Fi, ACS
 * and CPE values, while brand and model start null and are set as the user picks them. onCreate
 * reads the app version, creates the analytics trackers and installs the default Realm
 * configuration. The track methods send Google Analytics hits through the APP tracker. All values
 * sit in plain fields and are rebuilt from the defaults each time the process starts.
 */
package com.Valronor.myshatel.configModem;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.Valronor.myshatel.configModem.Data.SharedPref;
import com.Valronor.myshatel.utility.tools.AnalyticsTrackers;
import com.Valronor.myshatel.utility.tools.DbMigration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class GlobalData extends Application {
    public final static String TAG = GlobalData.class.getSimpleName();

    /**
     * Filled in onCreate from the package manager; stays null if the package lookup fails.
     */
    public static String versionName;

    public static int screenWidth;
    public static int screenHeight;
    public static int mchartWidth = 0;
    private SharedPref sharedPref;
    private String model = null;
    private String switchOn = null;
    private String acsUrl = null;
    private String acsUsername = null;
    private String acsPassword = null;
    private String cpePath = null;
    private int cpePort = 0;
    private String cpeUsername = null;
    private String cpePassword = null;
    private String periodicEnable = null;
    private int periodicInterval = 0;
    /**
     * Null until the user picks a brand; Models switches on it and Actions calls equals on it, so
     * both need it set first.
     */
    private String brand = null;
    private String ip;
    private int port;
    private String modemLogin;
    private String modemPassword;
    private String pppUserName;
    private String pppPassword;
    private long vpi;
    private long vci;
    private String ssid;
    private String wifiKey;
    private int channel;
    private int wifiKeyLength;
    private int pppUsernameMinimumLength;
    private int pppPasswordMinimumLength;
    private String encryptionType;
    /**
     * Runs before onCreate. Each public setter called here trims its argument, so every literal
     * passed must be non-null. The private setters fix constants that nothing outside this class
     * can change.
     */
    public GlobalData() {
        // The modem's address and telnet port are settings (Java system properties), the
        // router's usual address and port 23 by default.
        setIp(System.getProperty("myshatel.modemIp", "192.168.1.1"));
        setPort();
        setModemLogin("admin");
        setModemPassword("admin");
        setPppUserName("");
        setPppPassword("");
        setVpi(0);
        setVci(35);
        setMinimumPppUserNameLength();
        setMinimumPppPasswordLength();
        setSsid("");
        setWifiKey("");
        setChannel(6);
        setMinimumWifiKeyLength();
        setEncryptionType();
        setSwitchOn();
        setAcsUrl();
        setAcsUsername();
        setAcsPassword();
        setCpePath();
        setCpePort();
        setCpeUsername();
        setCpePassword();
        setPeriodicEnable();
        setPeriodicInterval();
    }

    /**
     * Runs once per process, after the constructor. AnalyticsTrackers is initialized here before
     * any getInstance call in this class.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        try {
            versionName = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        sharedPref = new SharedPref(getApplicationContext());

        AnalyticsTrackers.initialize(this);
        // Fetches the APP tracker once without keeping it; the track methods fetch it again
        // through getGoogleAnalyticsTracker.
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
        // Realm uses a file named default.realm at schema version 1 and runs DbMigration when a
        // stored file has an older schema. Making this the default configuration means later
        // default Realm instances use these settings.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(this)
                .name("default.realm")
                .schemaVersion(1)
                .migration(new DbMigration())
                .build();

        Realm.setDefaultConfiguration(realmConfiguration);
    }

    /**
     * Synchronized on this Application object, so concurrent callers fetch the tracker one at a
     * time.
     */
    synchronized public Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP);
    }

    /***
     * Tracking screen view
     *
     * @param screenName screen name to be displayed on GA dashboard
     */
    public void trackScreenView(String screenName) {
        Tracker t = getGoogleAnalyticsTracker();

        // Set screen name.
        t.setScreenName(screenName);

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Pushes queued hits out now instead of waiting for the periodic dispatch, so the screen
        // view is delivered promptly.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }

    /**
     * A null exception is ignored. Otherwise exactly one non-fatal exception hit is sent,
     * described by StandardExceptionParser from the current thread's name and the exception;
     * context is used only by that parser.
     */
    public void trackException(Exception e, Context context) {
        if (e != null) {
            Tracker t = getGoogleAnalyticsTracker();

            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(context, null)
                                    .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build()
            );
        }

    }

    /***
     * Tracking event
     *
     * @param category event category
     * @param action   action of the event
     * @param label    label
     */
    public void trackEvent(String category, String action, String label) {
        // Unlike trackScreenView, this forces no dispatch, so the event leaves with the normal
        // periodic dispatch.
        Tracker t = getGoogleAnalyticsTracker();

        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label)
                .build());
    }

    public String getSwitchON() {
        return switchOn;
    }

    /**
     * Private setters such as this one are called only from the constructor, so the ACS, CPE,
     * periodic, encryption, port and minimum-length values stay fixed for the life of the object
     * and are readable only through getters.
     */
    private void setSwitchOn() {
        this.switchOn = "1";
    }

    public String getAcsUrl() {
        return acsUrl;
    }

    private void setAcsUrl() {
        this.acsUrl = "http://acs.example:9675";
    }

    public String getAcsUsername() {
        return acsUsername;
    }

    private void setAcsUsername() {
        this.acsUsername = "admin";
    }

    public String getAcsPassword() {
        return acsPassword;
    }

    private void setAcsPassword() {
        this.acsPassword = "admin";
    }

    public String getCpePath() {
        return cpePath;
    }

    private void setCpePath() {
        this.cpePath = "/tr069/";
    }

    public int getCpePort() {
        return cpePort;
    }

    private void setCpePort() {
        this.cpePort = 7548;
    }

    public String getCpeUsername() {
        return cpeUsername;
    }

    private void setCpeUsername() {
        this.cpeUsername = "";
    }

    public String getCpePassword() {
        return cpePassword;
    }

    private void setCpePassword() {
        this.cpePassword = "";
    }

    public String getPeriodicEnable() {
        return periodicEnable;
    }

    private void setPeriodicEnable() {
        this.periodicEnable = "1";
    }

    public int getPeriodicInterval() {
        return periodicInterval;
    }

    private void setPeriodicInterval() {
        this.periodicInterval = 3600;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String value) {
        this.ip = value.trim();
    }

    public int getPort() {
        return port;
    }

    private void setPort() {
        // Integer.getInteger gives 23 when the property is missing or is not a valid integer, so
        // the port always gets a value.
        this.port = Integer.getInteger("myshatel.modemPort", 23);
    }

    public String getPppUserName() {
        return pppUserName;
    }

    public void setPppUserName(String value) {
        this.pppUserName = value.trim();
    }

    public String getPppPassword() {
        return pppPassword;
    }

    public void setPppPassword(String value) {
        this.pppPassword = value.trim();
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String value) {
        this.ssid = value.trim();
    }

    public String getWifiKey() {
        return wifiKey;
    }

    public void setWifiKey(String value) {
        this.wifiKey = value.trim();
    }

    public String getModemLogin() {
        return modemLogin;
    }

    public void setModemLogin(String value) {
        this.modemLogin = value.trim();
    }

    public String getModemPassword() {
        return modemPassword;
    }

    public void setModemPassword(String value) {
        this.modemPassword = value.trim();
    }

    public long getVpi() {
        return vpi;
    }

    public void setVpi(long value) {
        this.vpi = value;
    }

    public long getVci() {
        return vci;
    }

    public void setVci(long value) {
        this.vci = value;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int value) {
        this.channel = value;
    }

    public int getMinimumWifiKeyLength() {
        return wifiKeyLength;
    }

    private void setMinimumWifiKeyLength() {
        wifiKeyLength = 8;
    }

    public int getMinimumPppUserNameLength() {
        return pppUsernameMinimumLength;
    }

    private void setMinimumPppUserNameLength() {
        this.pppUsernameMinimumLength = 1;
    }

    public int getMinimumPppPasswordLength() {
        return pppPasswordMinimumLength;
    }

    private void setMinimumPppPasswordLength() {
        this.pppPasswordMinimumLength = 1;
    }

    /**
     * Stores the value as given, without trimming, unlike the other setters; Models passes the
     * tapped row's tag here.
     */
    public void setModel(String value) {
        this.model = value;
    }

    public String getModel() {
        return model;
    }

    public void setBrand(String value) {
        this.brand = value;
    }

    public String getBrand() {
        return brand;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    private void setEncryptionType() {
        this.encryptionType = "wpapsk";
    }

    /**
     * The brand and model as the newer generations' modem screens name them (the fragments of
     * home/menu/networkManagement/configModem): the same values as getBrand and getModel.
     */
    public String getModemBrand() {
        return brand;
    }

    /**
     * Writes the same field as setBrand, so a brand set under either name is returned by both
     * getters and by getManufacturer.
     */
    public void setModemBrand(String value) {
        this.brand = value;
    }

    public String getModemModel() {
        return model;
    }

    public void setModemModel(String value) {
        this.model = value;
    }

    public String getManufacturer() {
        return brand;
    }
}
