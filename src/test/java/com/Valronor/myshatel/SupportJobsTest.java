package com.Valronor.myshatel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.configModem.Data.SharedPref;
import com.Valronor.myshatel.control.LoginActivity;
import com.Valronor.myshatel.control.MyActivity;
import com.valronor.myshatel.home.menu.ping.PingActivity;
import com.Valronor.myshatel.control.ReportTraffic;
import com.Valronor.myshatel.control.SettingsActivity;
import com.Valronor.myshatel.control.SlaActivity;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.control.TrackerHistory;
import com.Valronor.myshatel.control.fragments.ReportsFragment;
import com.Valronor.myshatel.control.fragments.SupportFragment;
import com.Valronor.myshatel.dataLayer.CustomerDAL;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.NotificationInterActor;
import com.Valronor.myshatel.interactor.UserAccountInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.utility.adapters.AdapterManageUser;
import com.Valronor.myshatel.utility.custom_dialog.EditUserDialog;
import com.Valronor.myshatel.utility.tools.UserVoice;
import com.Valronor.myshatel.utility.tools.Util;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Support (MyActivity's support tab: addresses, calls, the network test, the ping screen) and
 * settings, SLA and voice-of-customer mail, logout and the account list, against the stand-in
 * service, with the pinged hosts set to this machine and the stand-in ping of stubs/ping.
 * SettingsActivity, TrackerHistory, UserVoice and AdapterManageUser are opened by nothing in the
 * app, so the host starts them here.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }

    private static final String[] HOSTS = {"myshatel.host.valronor", "myshatel.host.internet",
            "myshatel.host.dns", "myshatel.host.webService"};

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() {
        StandIn.start();
        ApplicationData.resetData(); // a fresh process: nothing cached by an earlier test
        System.setProperty("myshatel.pingCommand", new File("stubs/ping/ping").getAbsolutePath());
        System.setProperty("myshatel.host.valronor", "127.0.0.1");
        System.setProperty("myshatel.host.internet", "127.0.0.1");
        System.setProperty("myshatel.host.dns", "localhost");
        System.setProperty("myshatel.host.webService", "localhost");
    }

    // ---- helpers ----

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out waiting for " + what, i < 1500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String string(int id) {
        return app().getString(id);
    }

    private static String message(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static JSONObject customer(String customerId) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/soap-server/data.json")), StandardCharsets.UTF_8));
        JSONArray customers = data.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++)
            if (customers.getJSONObject(i).getString("customerId").equals(customerId))
                return customers.getJSONObject(i).put("offices", data.getJSONArray("offices"));
        throw new AssertionError("no customer " + customerId);
    }

    /** The office of the customer's city and corporation part in data.json. */
    private static JSONObject office(String customerId) throws Exception {
        JSONObject c = customer(customerId);
        JSONArray offices = c.getJSONArray("offices");
        for (int i = 0; i < offices.length(); i++) {
            JSONObject o = offices.getJSONObject(i);
            if (o.getInt("cityId") == c.getInt("cityId") && o.getInt("corporationPartId") == c.getInt("corporationPartId"))
                return o;
        }
        throw new AssertionError("no office for " + customerId);
    }

    /** The launcher with a saved account, on to the main screen. */
    private static MyActivity mainScreen(String customerId, String password) throws Exception {
        new UserAccountDAL().insertOrUpdate(StandIn.account(customerId, password));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        return Robolectric.buildActivity(MyActivity.class, nextStarted(splash)).setup().get();
    }

    private static void login(String customerId, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edtUsername)).setText(customerId);
        ((TextView) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals(MyActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    private static <T extends Fragment> T fragment(MyActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Taps the support tab and returns its view. */
    private static View supportTab(MyActivity main) throws Exception {
        DhcpInfo dhcp = new DhcpInfo(); // the Wi-Fi router: this machine
        dhcp.gateway = 0x0100007f; // 127.0.0.1, packed as DhcpInfo keeps it
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        waitFor("the support tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SupportFragment && f.getView() != null));
        return fragment(main, SupportFragment.class).getView();
    }

    private static void snackbarTexts(View view, List<String> texts) {
        if (view.getId() == R.id.snackbar_text) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                snackbarTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Waits for the network test's result snackbar and returns its text. */
    private static String networkTestResult(Activity activity) throws Exception {
        List<String> results = new ArrayList<>();
        for (int id : new int[]{R.string.tracknetwork_network_Wifi, R.string.tracknetwork_network_LTE,
                R.string.tracknetwork_network_noconnect, R.string.tracknetwork_valronor_connect,
                R.string.tracknetwork_valronor_noconnect, R.string.tracknetwork_internet_internet,
                R.string.tracknetwork_internet_nointernet, R.string.tracknetwork_dns_connect,
                R.string.tracknetwork_dns_noconnect, R.string.tracknetwork_webservice_connect,
                R.string.tracknetwork_webservice_noconnect})
            results.add(string(id));
        List<String> shown = new ArrayList<>();
        waitFor("the network test's result", () -> {
            shown.clear();
            snackbarTexts(activity.getWindow().getDecorView(), shown);
            shown.retainAll(results);
            return !shown.isEmpty();
        });
        assertEquals(shown.toString(), 1, shown.size());
        return shown.get(0);
    }

    /** Types the host on the ping screen, starts, takes the n-th line the ping printed and stops. */
    private static String ping(Intent intent, String host, int n) throws Exception {
        assertEquals(PingActivity.class.getName(), intent.getComponent().getClassName());
        PingActivity screen = Robolectric.buildActivity(PingActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.pingAddressInput)).setText(host);
        screen.findViewById(R.id.pingStartButton).performClick();
        RecyclerView list = screen.findViewById(R.id.pingResultsList);
        RecyclerView.Adapter lines = list.getAdapter();
        waitFor("the ping's lines", () -> lines.getItemCount() >= n);
        screen.findViewById(R.id.pingStartButton).performClick();
        RecyclerView.ViewHolder row = lines.createViewHolder(list, 0);
        lines.bindViewHolder(row, lines.getItemCount() - n); // the newest line is on top
        return ((TextView) row.itemView).getText().toString();
    }

    private static Intent chosenMail(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.outlook.Z7", mail.getPackage());
        return mail;
    }

    /** Opens a row's popup menu in the account list and taps one of its items. */
    private static void rowMenu(RecyclerView list, List<CustomerDto> customers, String customerId, int itemId) throws Exception {
        int row = 0;
        while (!customers.get(row).getCustomerId().equals(customerId)) row++;
        final int position = row;
        waitFor("the laid-out row", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imgMenuOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        ListView menu = content instanceof ListView ? (ListView) content : findList((ViewGroup) content);
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no menu item " + itemId);
    }

    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) return (ListView) child;
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) return findList((ViewGroup) child);
        }
        return null;
    }

    // ---- support ----

    @Test
    public void supportTabShowsTheAddressesCallsTheOfficeTestsTheNetworkAndPings() throws Exception {
        MyActivity main = mainScreen("1001", "eco1001pass");
        // MyActivity asks GetOfficeInfo for the customer's office, which fills the phones
        waitFor("the office info", () -> ApplicationData.customerSummerizeInfo.getOfficeCSPhone() != null);
        View support = supportTab(main);

        String addresses = ((TextView) support.findViewById(R.id.txtIpAddress)).getText().toString();
        Matcher m = Pattern.compile("Device IP Address: (.*)\nModem IP Address: 127\\.0\\.0\\.1").matcher(addresses);
        assertTrue(addresses, m.matches());
        if (!m.group(1).isEmpty()) // an address of one of this machine's interfaces
            assertNotNull(m.group(1), NetworkInterface.getByInetAddress(InetAddress.getByName(m.group(1))));

        JSONObject office = office("1001");
        for (int card : new int[]{R.id.crdContactSaleSupport, R.id.crdContactTechnicalSupport}) {
            String phone = office.getString(card == R.id.crdContactSaleSupport ? "SalePhone" : "CSPhone");
            support.findViewById(card).performClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(string(R.string.message_call) + " " + phone, message(confirm));
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent call = nextStarted(main);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:" + phone, call.getDataString());
        }

        // all five steps pass: the result is the last step's
        support.findViewById(R.id.crdInternetTest).performClick();
        assertEquals(string(R.string.tracknetwork_webservice_connect), networkTestResult(main));

        support.findViewById(R.id.crdPing).performClick();
        assertEquals("64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=0.04 ms", ping(nextStarted(main), "localhost", 2));
    }

    @Test
    public void networkTestStopsAtTheFirstFailingStepAndThePingScreenShowsNoAnswer() throws Exception {
        System.setProperty("myshatel.host.dns", "no-such-host.invalid");
        MyActivity main = mainScreen("1002", "unl1002pass");
        View support = supportTab(main);
        support.findViewById(R.id.crdInternetTest).performClick();
        // the name does not resolve; the web-service step after it would have reported success
        assertEquals(string(R.string.tracknetwork_dns_noconnect), networkTestResult(main));

        support.findViewById(R.id.crdPing).performClick();
        assertEquals("ping: no-such-host.invalid: Name or service not known", ping(nextStarted(main), "no-such-host.invalid", 1));
    }

    // ---- settings, mail, logout, accounts ----

    @Test
    public void settingsUnitIsReadBackByTheTrafficReport() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat autoUpdate = settings.findViewById(R.id.swcAutoUpdate);
        assertTrue(autoUpdate.isChecked());
        autoUpdate.performClick();
        assertFalse(new SharedPref(app()).isAutoUpdate()); // what Splash reads before an update
        settings.findViewById(R.id.linUnitSettings).performClick();
        ListView units = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(string(R.string.mb), units.getAdapter().getItem(1).toString());
        units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);

        MyActivity main = mainScreen("1002", "unl1002pass");
        fragment(main, ReportsFragment.class).getView().findViewById(R.id.report_traffic).performClick();
        ReportTraffic report = Robolectric.buildActivity(ReportTraffic.class, nextStarted(main)).setup().get();
        TextView yesterday = report.findViewById(R.id.txtReceiveResultYesterday);
        waitFor("yesterday's traffic", () -> !yesterday.getText().toString().equals("-"));
        long receiveKB = -1;
        JSONArray usage = customer("1002").getJSONArray("usage");
        for (int i = 0; i < usage.length(); i++)
            if (usage.getJSONObject(i).getInt("daysAgo") == 1) receiveKB = usage.getJSONObject(i).getLong("receiveKB");
        assertEquals(receiveKB / 1024f + " MB", yesterday.getText().toString());
    }

    @Test
    public void voiceOfCustomerAndSlaRequestAreMailedToTheirAddresses() throws Exception {
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.outlook.Z7"; // one of the mail apps Util.share offers
        mailApp.activityInfo.name = "com.outlook.Z7.ComposeActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mailApp);
        MyActivity main = mainScreen("1001", "eco1001pass");
        waitFor("the office info", () -> ApplicationData.customerSummerizeInfo.getOfficeCSEmail() != null);

        new UserVoice(main).showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btncsmail).performClick();
        Intent mail = chosenMail(nextStarted(main));
        assertEquals(office("1001").getString("CSEmail"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(string(R.string.voice_customer), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("1001"));

        new UserVoice(main).showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnslamail).performClick();
        SlaActivity sla = Robolectric.buildActivity(SlaActivity.class, nextStarted(main)).setup().get();
        sla.findViewById(R.id.btnsendsla).performClick(); // no dates yet: nothing is sent
        assertEquals(string(R.string.alert_no_date), message(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(sla).getNextStartedActivity());
        List<String> dates = new ArrayList<>();
        for (int id : new int[]{R.id.btnslafrom, R.id.btnslato}) {
            sla.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btndialogok).performClick();
            dates.add(((TextView) sla.findViewById(id)).getText().toString());
        }
        ((TextView) sla.findViewById(R.id.txtmessage)).setText("قطعی در شب");
        sla.findViewById(R.id.btnsendsla).performClick();
        Intent request = chosenMail(nextStarted(sla));
        assertEquals("contact@provider.example", request.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = request.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(dates.toString(), dates.get(0).matches("\\d{4}/\\d{1,2}/\\d{1,2}") && dates.get(1).matches("\\d{4}/\\d{1,2}/\\d{1,2}"));
        for (String part : Arrays.asList("1001", dates.get(0), dates.get(1), "قطعی در شب"))
            assertTrue(body, body.contains(part));
    }

    @Test
    public void logoutClearsTheDefaultAccountAndTheNextStartAsksForLogin() throws Exception {
        mainScreen("1001", "eco1001pass");
        TrackerHistory tracker = Robolectric.buildActivity(TrackerHistory.class).setup().get();
        shadowOf(tracker).clickMenuItem(R.id.action_exit);
        assertEquals(LoginActivity.class.getName(), nextStarted(tracker).getComponent().getClassName());
        assertNull(new UserAccountDAL().findDefaultUser().getCustomerId());
        assertNull(ApplicationData.account);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void accountListEditsADescriptionAndDeletesAnAccountWithItsPushToken() throws Exception {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5a6b7c8d9e0f");
        String device = Util.getDeviceId(app());
        login("1002", "unl1002pass");
        login("1001", "eco1001pass"); // now the default account
        for (String[] a : new String[][]{{"1001", "eco1001pass"}, {"1002", "unl1002pass"}})
            NotificationInterActor.getInstance().registerCustomerTokenForGcmService("token-" + a[0],
                    StandIn.account(a[0], a[1]), device, new StandIn.Answer());
        waitFor("the push tokens", () -> StandIn.server().gcmToken("1002", device) != null
                && StandIn.server().gcmToken("1001", device) != null);

        // the list as the adapter expects it: customers and their accounts at the same index
        TrackerHistory host = Robolectric.buildActivity(TrackerHistory.class).setup().get();
        List<CustomerDto> customers = CustomerInteractor.getInstance().getCustomers();
        List<UserAccountDto> accounts = new ArrayList<>();
        for (CustomerDto c : customers)
            for (UserAccountDto a : UserAccountInteractor.getInstance().getuserAccounts())
                if (a.getCustomerId().equals(c.getCustomerId())) accounts.add(a);
        AdapterManageUser adapter = new AdapterManageUser(customers, accounts, host);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        waitFor("the account rows", () -> list.getChildCount() == 2);

        rowMenu(list, customers, "1002", R.id.item_edit);
        EditUserDialog edit = (EditUserDialog) ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.edtEdit)).setText("خانه");
        edit.findViewById(R.id.btnEdit).performClick();
        assertEquals("خانه", new UserAccountDAL().find("1002").getDescription());

        rowMenu(list, customers, "1001", R.id.item_delete); // the default account: only a notice
        assertEquals("کاربر پیش فرض را نمیتوانید حذف کنید", message(ShadowDialog.getLatestDialog()));
        rowMenu(list, customers, "1002", R.id.item_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", () -> adapter.getItemCount() == 1);
        assertNull(new UserAccountDAL().find("1002").getCustomerId());
        assertNull(new CustomerDAL().find(StandIn.account("1002", "")));
        assertNull(StandIn.server().gcmToken("1002", device));
        assertEquals("token-1001", StandIn.server().gcmToken("1001", device));
        assertEquals("1001", new UserAccountDAL().findDefaultUser().getCustomerId());
    }
}
