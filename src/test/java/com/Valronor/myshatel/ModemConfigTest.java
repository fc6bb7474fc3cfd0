package com.Valronor.myshatel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.Valronor.myshatel.configModem.Factory.FactoryModem;
import com.Valronor.myshatel.configModem.GlobalData;
import com.Valronor.myshatel.configModem.SettingsAcs;
import com.Valronor.myshatel.control.LoginActivity;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.control.fragments.SupportFragment;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.valronor.myshatel.home.menu.test.configModem.SettingsModem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.modem.ModemStandIn;
import standin.modem.ModemStandIn.Dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The modem configuration: brand, model, action, then the ACS setup over telnet against the modem
 * stand-in of stubs/modem, which the phone reaches on its Wi-Fi (the gateway) at the address of
 * the settings myshatel.modemIp and myshatel.modemPort; stubs/ping answers the gateway ping.
 */
@RunWith(RobolectricTestRunner.class)
public class ModemConfigTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }

    private static ModemStandIn modem;
    private static int port;

    @BeforeClass
    public static void plugInTheModem() {
        if (modem == null) {
            modem = ModemStandIn.start(0, Dialect.A);
            port = modem.port();
        }
        System.setProperty("myshatel.modemIp", "127.0.0.1");
        System.setProperty("myshatel.modemPort", String.valueOf(port));
        System.setProperty("myshatel.pingCommand", new File("stubs/ping/ping").getAbsolutePath());
    }

    @Before
    public void joinTheModemsWifi() {
        gateway("127.0.0.1");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    /** The gateway the phone's Wi-Fi got from DHCP (DhcpInfo keeps the first octet lowest). */
    private static void gateway(String ip) {
        String[] octets = ip.split("\\.");
        DhcpInfo dhcp = new DhcpInfo();
        for (int i = 3; i >= 0; i--)
            dhcp.gateway = dhcp.gateway << 8 | Integer.parseInt(octets[i]);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    private static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(5))
            shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that the given one starts. */
    private static Activity follow(Activity from) throws Exception {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing was started", next);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The tags (brand, model or action ids) of the rows of a config screen's list. */
    private static List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.listModems);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            tags.add((String) list.getAdapter().getView(i, null, list).getTag());
        return tags;
    }

    /** Taps the row with this tag and returns the screen it opens. */
    private static Activity pick(Activity screen, String tag) throws Exception {
        ListView list = screen.findViewById(R.id.listModems);
        int i = rows(screen).indexOf(tag);
        assertTrue(tag + " is not listed", i >= 0);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return follow(screen);
    }

    /** The login screen's menu, "modem configuration": the brand list. */
    private static Activity brandsFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ListView menu = menuOf(login);
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.modem_config)
                menu.performItemClick(null, i, i);
        return follow(login);
    }

    /** Opens the login screen's menu and returns its list of items. */
    private static ListView menuOf(LoginActivity login) {
        login.findViewById(R.id.imgMenuOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null)
                return list;
        }
        return null;
    }

    private static SettingsAcs acs(String brand, String model) throws Exception {
        return (SettingsAcs) pick(pick(pick(brandsFromLogin(), brand), model), "acssettings");
    }

    /**
     * Taps "activate" (or "save") and waits until the worker hands the screen back; returns the
     * status, which the screens show on their button.
     */
    private static String activate(Activity screen) throws Exception {
        Button button = screen.findViewById(R.id.btnSave);
        button.performClick();
        assertFalse(button.isEnabled());
        for (long end = System.currentTimeMillis() + 40000; !button.isEnabled() && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        idle(200);
        assertTrue("still working", button.isEnabled());
        return button.getText().toString();
    }

    private static void setsUp(Dialect dialect, String brand, String model, String... commands) throws Exception {
        modem.plays(dialect);
        SettingsAcs screen = acs(brand, model);
        assertEquals(brand + " " + model, "ذخیره شد", activate(screen));
        assertEquals(brand + " " + model, Arrays.asList(commands), modem.commands());
        assertEquals(40, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void theLoginMenusItemsAreDrawnInTheMediumIranSansFont() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ListView menu = menuOf(login);
        Typeface medium = new TextViewIranSansMedium(login).getTypeface();
        assertNotNull(medium);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Spanned title = (Spanned) ((MenuItem) menu.getAdapter().getItem(i)).getTitle();
            MetricAffectingSpan[] spans = title.getSpans(0, title.length(), MetricAffectingSpan.class);
            assertEquals(title.toString(), 1, spans.length);
            TextPaint paint = new TextPaint();
            spans[0].updateDrawState(paint);
            assertEquals(title.toString(), medium, paint.getTypeface());
        }
    }

    @Test
    public void acsSetupSendsEachDialectsCommandsWithTheAcsValuesAndSucceeds() throws Exception {
        GlobalData g = (GlobalData) RuntimeEnvironment.getApplication();
        String url = "\"" + g.getAcsUrl() + "\"", user = "\"" + g.getAcsUsername() + "\"",
                pass = "\"" + g.getAcsPassword() + "\"", path = "\"" + g.getCpePath() + "\"",
                cpeUser = "\"" + g.getCpeUsername() + "\"", cpePass = "\"" + g.getCpePassword() + "\"";
        int cpePort = g.getCpePort();
        int every = g.getPeriodicInterval();
        String on = g.getSwitchON(), periodic = g.getPeriodicEnable();

        setsUp(Dialect.A, "TP-LINK", "TD-W8901N",
                "sys cwmp switch " + on, "sys cwmp acsurl " + url, "sys cwmp acsusername " + user,
                "sys cwmp acspassword " + pass, "sys cwmp cpepath " + path, "sys cwmp cpeport " + cpePort,
                "sys cwmp cpeusername " + cpeUser, "sys cwmp cpepassword " + cpePass,
                "sys cwmp prdenable " + periodic, "sys cwmp prdinterval " + every);
        setsUp(Dialect.B, "ZyXEL", "P-660HW-T1 v3",
                "wan tr069 load", "wan tr069 active " + on, "wan tr069 acsUrl " + url,
                "wan tr069 username " + user, "wan tr069 password " + pass,
                "wan tr069 reqPath  " + path, "wan tr069 reqpath  " + path, "wan tr069 reqport " + cpePort,
                "wan tr069 requsername " + cpeUser, "wan tr069 reqpassword " + cpePass,
                "wan tr069 periodicEnable " + periodic, "wan tr069 informInterval " + every, "wan tr069 save");
        setsUp(Dialect.C, "ASUS", "DSL N10S",
                "sh", "configuration", "cwmp enable", "cwmp server url " + url, "cwmp server username " + user,
                "cwmp server passwd " + pass, "cwmp conreq path " + path, "cwmp conreq port \"" + cpePort + "\"",
                "cwmp conreq username " + cpeUser, "cwmp conreq passwd " + cpePass, "cwmp inform enable",
                "cwmp inform interval " + every, "exit", "quit", "config", "save");
        setsUp(Dialect.D, "ZyXEL", "DEL 1202",
                "cwmpcmd set active " + on, "cwmpcmd set acsUrl " + url, "cwmpcmd set username " + user,
                "cwmpcmd set password " + pass, "cwmpcmd set reqpath " + path, "cwmpcmd set reqport " + cpePort,
                "cwmpcmd set requsername " + cpeUser, "cwmpcmd set reqpassword " + cpePass,
                "cwmpcmd set periodicEnable " + periodic, "cwmpcmd set informInterval " + every, "cwmpcmd set save");
        setsUp(Dialect.E, "D-Link", "DSL-2750U",
                "tr069 request enable username " + g.getCpeUsername() + " password " + g.getCpePassword(),
                "tr069 config " + every + " " + g.getAcsUrl() + " " + g.getAcsUsername() + " " + g.getAcsPassword());
    }

    @Test
    public void adslAndWifiSettingsReachTheModemWithTheEnteredValuesAndAreSaved() throws Exception {
        modem.plays(Dialect.A);
        Activity actions = pick(pick(brandsFromLogin(), "TP-LINK"), "TD-W8901N");
        GlobalData g = (GlobalData) actions.getApplicationContext();

        Activity adsl = pick(actions, "adslsettings");
        ((EditText) adsl.findViewById(R.id.txtPppUserName)).setText("user1001");
        ((EditText) adsl.findViewById(R.id.txtPppPassword)).setText("ppp1001pass");
        ((EditText) adsl.findViewById(R.id.txtVPI)).setText("8");
        ((EditText) adsl.findViewById(R.id.txtVCI)).setText("81");
        assertEquals("ذخیره شد", activate(adsl));
        assertEquals(Arrays.asList("wan node index 3", "wan node routeip on", "wan node wanip dynamic",
                "wan node nailedup on", "wan node ppp idletime 0", "wan node encap pppoe", "wan node mux llc",
                "wan node default_r enable", "wan node nat sua", "wan node ppp username user1001",
                "wan node ppp password ppp1001pass", "wan node service ACMENET", "wan node vpi 8",
                "wan node vci 81", "wan node save"), modem.commands());

        // once saved, the phone finds itself on the renamed network
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("\"Shatel Home\"");
        shadowOf((WifiManager) g.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(joined);
        modem.plays(Dialect.A);
        Activity wifi = pick(actions, "wifisettings");
        ((EditText) wifi.findViewById(R.id.txtSsidName)).setText("Shatel Home");
        ((EditText) wifi.findViewById(R.id.txtWirelessPassword)).setText("wifi1001key");
        assertEquals("ذخیره شد", activate(wifi));
        assertEquals(Arrays.asList("rtwlan node index 1", "rtwlan node ssid \"Shatel Home\"",
                "rtwlan node channel " + g.getChannel(), "rtwlan node authmode " + g.getEncryptionType(),
                "rtwlan node encryptype aes", "rtwlan node wpapsk wifi1001key", "rtwlan node ssid \"Shatel Home\"",
                "rtwlan node save"), modem.commands());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongModemPasswordAndAnUnreachableModemReportTheirFailure() throws Exception {
        modem.plays(Dialect.A);
        SettingsAcs screen = acs("GNET", "AD544");
        GlobalData g = (GlobalData) screen.getApplicationContext();

        g.setModemPassword("not-the-password");
        assertEquals("خطا. ورود به مودم", activate(screen));
        assertTrue(modem.commands().isEmpty());
        g.setModemPassword("admin");

        // the phone's gateway does not answer the ping: nothing is sent to the modem
        gateway("10.0.0.138");
        activate(screen);
        assertEquals("مودم در دسترس نیست", ShadowToast.getTextOfLatestToast());
        assertTrue(modem.commands().isEmpty());
        gateway("127.0.0.1");

        // the modem is unplugged: neither its address nor the gateway answers
        modem.stop();
        try {
            assertEquals("خطا. ارتباط با مودم", activate(screen));
        } finally {
            modem = ModemStandIn.start(port, Dialect.A);
        }
    }

    @Test
    public void theModemSettingsScreenRebootsTheModemOfTheChosenModel() throws Exception {
        modem.plays(Dialect.A);
        GlobalData g = (GlobalData) RuntimeEnvironment.getApplication();
        g.setBrand("TP-LINK");
        g.setModel("TD-W8901N");
        // nothing in the app opens it (configModem.Actions lists no row for it)
        SettingsModem screen = Robolectric.buildActivity(SettingsModem.class).setup().get();
        screen.findViewById(R.id.btnReboot).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (long end = System.currentTimeMillis() + 20000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals("راه اندازی مجدد با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("sys reboot"), modem.commands());
    }

    @Test
    public void theSupportScreensCardListsModelsThatTheFactoryKnows() throws Exception {
        StandIn.start();
        new UserAccountDAL().insertOrUpdate(StandIn.account("1001", "eco1001pass"));
        Activity main = follow(Robolectric.buildActivity(Splash.class).setup().get());
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View support = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (fragment instanceof SupportFragment)
                support = fragment.getView();
        support.findViewById(R.id.crdModemConfig).performClick();
        Activity brands = follow(main);

        for (String brand : rows(brands)) {
            List<String> models = rows(pick(brands, brand));
            assertFalse(brand + " lists no model", models.isEmpty());
            for (String model : models)
                assertNotNull(brand + " " + model + " has no command dialect", FactoryModem.createModem(brand, model));
        }
    }
}
