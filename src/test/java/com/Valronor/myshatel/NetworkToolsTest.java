package com.Valronor.myshatel;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valronor.myshatel.home.menu.ShowIpActivity;
import com.valronor.myshatel.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.dns.DnsStandIn;
import standin.modem.ModemStandIn;
import standin.speedtest.SpeedTestStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network tools, from network management in HomeActivity (its menu's row opens it),
 * on this machine: the phone's Wi-Fi is this machine's loopback network (DHCP 127.0.0.6/29, the
 * modem at 127.0.0.1), pings go through stubs/ping, and the modem, DNS and speed-test servers are
 * the stand-ins of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkToolsTest {
    private NavController nav;
    private NavHostFragment host;
    private HomeActivity activity;

    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Before
    public void setUp() {
        StandIn.start();
        System.setProperty("myshatel.pingCommand", new File("stubs/ping/ping").getAbsolutePath());
        DhcpInfo dhcp = new DhcpInfo(); // DhcpInfo keeps the first octet lowest
        dhcp.ipAddress = 0x0600007f;   // 127.0.0.6
        dhcp.gateway = 0x0100007f;     // 127.0.0.1
        dhcp.netmask = 0xf8ffffff;     // 255.255.255.248
        shadowOf(wifi()).setDhcpInfo(dhcp);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    private static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    private static void waitFor(String what, BooleanSupplier done) {
        StandIn.waitFor(what, Duration.ZERO, 30, done);
    }

    /** Network management, reached from HomeActivity's dashboard through its menu. */
    private View open() {
        activity = StandIn.openNetworkManagement();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        nav = host.getNavController();
        return screen();
    }

    private View screen() {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private View tool(int button) {
        open().findViewById(button).performClick();
        return screen();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The texts of a list's rows, each row's TextViews joined by a space. */
    private static List<String> rows(View root, int list) {
        RecyclerView recycler = root.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++)
            rows.add(texts(recycler.getChildAt(i)).trim());
        return rows;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    // ---- network management

    @Test
    public void networkManagementShowsTheWifiAddressesAndEachToolThatHasAScreen() throws Exception {
        View management = open();
        assertEquals("127.0.0.6", text(management, R.id.ipAddressText));
        assertEquals("127.0.0.1", text(management, R.id.gatewayText));

        int[][] tools = {{R.id.hostListButton, R.id.scanNetworkFragment}, {R.id.speedTestButton, R.id.speedTestFragment},
                {R.id.pingButton, R.id.pingFragment}, {R.id.traceRouteButton, R.id.traceRouteFragment},
                {R.id.dnsLookupButton, R.id.dnsLookupFragment}};
        for (int[] t : tools) {
            screen().findViewById(t[0]).performClick();
            assertEquals(t[1], nav.getCurrentDestination().getId());
            nav.navigateUp();
        }

        // the route table: a row per route of the table file (addresses in hex, first octet lowest)
        Path table = Files.createTempFile("route", "");
        table.toFile().deleteOnExit();
        Files.writeString(table, "Iface\tDestination\tGateway \tFlags\tRefCnt\tUse\tMetric\tMask\t\tMTU\tWindow\tIRTT\n"
                + "wlan0\t00000000\t0100007F\t0003\t0\t0\t0\t00000000\t0\t0\t0\n"
                + "wlan0\t0000007F\t00000000\t0001\t0\t0\t0\tF8FFFFFF\t0\t0\t0\n");
        System.setProperty("myshatel.routeTable", table.toString());
        screen().findViewById(R.id.routeTableButton).performClick();
        assertEquals(R.id.routeTableFragment, nav.getCurrentDestination().getId());
        View routes = screen();
        waitFor("the routes", () -> rows(routes, R.id.routeList).size() == 2);
        assertEquals(List.of("0.0.0.0 127.0.0.1 0.0.0.0 wlan0", "127.0.0.0 0.0.0.0 255.255.255.248 wlan0"), rows(routes, R.id.routeList));
        routes.findViewById(R.id.backButton).performClick();
        assertEquals(R.id.networkManagementFragment, nav.getCurrentDestination().getId());
        screen().findViewById(R.id.backButton).performClick();
        assertEquals(R.id.menuListFragment, nav.getCurrentDestination().getId());
    }

    // ---- ping and trace route

    @Test
    public void pingAnswersForThisMachineAndNotForAnUnknownHost() throws Exception {
        View ping = tool(R.id.pingButton);
        ping.findViewById(R.id.pingBtnStartStop).performClick();
        assertEquals(activity.getString(R.string.empty_ip_address_error), ShadowToast.getTextOfLatestToast());

        type(ping, R.id.pingIpAddress, "127.0.0.1");
        ping.findViewById(R.id.pingBtnStartStop).performClick();
        waitFor("a reply", () -> !rows(ping, R.id.pingRvResult).isEmpty());
        assertEquals(activity.getString(R.string.stop), text(ping, R.id.pingStartStopText));
        assertTrue(rows(ping, R.id.pingRvResult).get(0), rows(ping, R.id.pingRvResult).get(0).startsWith("64 bytes from 127.0.0.1: icmp_seq=1"));
        ping.findViewById(R.id.pingBtnStartStop).performClick();
        waitFor("the stop", () -> text(ping, R.id.pingStartStopText).equals(activity.getString(R.string.start)));

        ping.findViewById(R.id.pingClearResults).performClick();
        type(ping, R.id.pingIpAddress, "no-such-host.invalid");
        ping.findViewById(R.id.pingBtnStartStop).performClick();
        waitFor("an answer", () -> !rows(ping, R.id.pingRvResult).isEmpty());
        assertEquals("no-such-host.invalid: بدون پاسخ", rows(ping, R.id.pingRvResult).get(0));
        // started again within the stopped run's pause: that run ends, only the new host answers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor("a second answer", () -> rows(ping, R.id.pingRvResult).size() >= 2);
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(5))
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("no-such-host.invalid: بدون پاسخ", "no-such-host.invalid: بدون پاسخ"), rows(ping, R.id.pingRvResult));
    }

    @Test
    public void traceRouteReachesThisMachineAtTheFirstHopAndGivesUpOnAnUnreachableHost() throws Exception {
        View trace = tool(R.id.traceRouteButton);
        type(trace, R.id.ipInput, "127.0.0.1");
        trace.findViewById(R.id.startButton).performClick();
        waitFor("the trace's end", () -> text(trace, R.id.startStopLabel).equals(activity.getString(R.string.start)) && !rows(trace, R.id.recyclerView).isEmpty());
        assertEquals(List.of("1.  127.0.0.1  0.04 ms"), rows(trace, R.id.recyclerView));

        type(trace, R.id.ipInput, "192.0.2.1"); // not on this machine: stubs/ping sends nothing
        trace.findViewById(R.id.startButton).performClick();
        waitFor("the last hop", () -> rows(trace, R.id.recyclerView).size() == 30);
        assertEquals("30.  *", rows(trace, R.id.recyclerView).get(29));
        assertTrue(rows(trace, R.id.recyclerView).stream().allMatch(r -> r.endsWith("*")));
    }

    // ---- DNS lookup

    @Test
    public void dnsLookupAsksTheDeviceResolverOrTheServerOfTheSettingsPanel() throws Exception {
        DnsStandIn dns = DnsStandIn.start(0);
        System.setProperty("myshatel.dnsPort", String.valueOf(dns.port()));
        try {
            View lookup = tool(R.id.dnsLookupButton);
            type(lookup, R.id.dnsTestAddressET, "localhost");
            lookup.findViewById(R.id.lookupButton).performClick();
            waitFor("the answer", () -> !rows(lookup, R.id.resultsRecycler).isEmpty());
            assertTrue(rows(lookup, R.id.resultsRecycler).toString(), rows(lookup, R.id.resultsRecycler).contains("A 127.0.0.1"));

            lookup.findViewById(R.id.settingsToggle).performClick();
            assertEquals(activity.getString(R.string.less_settings), text(lookup, R.id.settingsToggle));
            lookup.findViewById(R.id.lookupButton).performClick(); // no server given
            assertEquals(activity.getString(R.string.empty_dnsserver_ip_address_error), ShadowToast.getTextOfLatestToast());

            type(lookup, R.id.dnsTestServerAddressET, "127.0.0.1");
            type(lookup, R.id.dnsTestAddressET, "no-such-host.invalid");
            lookup.findViewById(R.id.lookupButton).performClick();
            waitFor("NXDOMAIN", () -> rows(lookup, R.id.resultsRecycler).equals(List.of("NXDOMAIN no-such-host.invalid")));
            type(lookup, R.id.dnsTestAddressET, "localhost");
            lookup.findViewById(R.id.lookupButton).performClick();
            waitFor("the server's answer", () -> rows(lookup, R.id.resultsRecycler).equals(List.of("A 127.0.0.1")));
        } finally {
            dns.stop();
        }
    }

    // ---- host scan

    @Test
    public void hostScanListsTheModemsDevicesWithTheirVendorsFromTheMacDatabase() throws Exception {
        ModemStandIn modem = ModemStandIn.start(0, ModemStandIn.Dialect.A);
        System.setProperty("myshatel.modemPort", String.valueOf(modem.port()));
        try {
            View scan = tool(R.id.hostListButton);
            // the phone joins the Wi-Fi: the screen asks the modem for its devices
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks())
                callback.onAvailable(ShadowNetwork.newInstance(1));
            waitFor("the modem's device list", () -> modem.commands().contains("ip arp status"));

            scan.findViewById(R.id.startButton).performClick();
            waitFor("the vendors", () -> rows(scan, R.id.devicesList).stream().filter(r -> r.endsWith("Inc.") || r.endsWith("Ltd") || r.endsWith("Foundation")).count() == 3);
            assertEquals(activity.getString(R.string.network_scan_successful), ShadowToast.getTextOfLatestToast());
            List<String> rows = rows(scan, R.id.devicesList);
            assertEquals(6, rows.size()); // the modem, this phone and the four others of 127.0.0.0/29
            String[] vendors = {"Apple, Inc.", "Samsung Electronics Co.,Ltd", "Raspberry Pi Foundation", null};
            for (int i = 0; i < ModemStandIn.LAN.length; i++) {
                String[] device = ModemStandIn.LAN[i];
                String row = rows.stream().filter(r -> r.startsWith(device[0] + " ")).findFirst().orElse("none for " + device[0]);
                // name (the address: nothing named it), address, MAC (from the modem) and vendor
                assertEquals(device[0] + " " + device[0] + " " + device[1] + (vendors[i] == null ? "" : " " + vendors[i].toLowerCase()),
                        row.toLowerCase().replace("*", ""));
            }
            assertEquals(activity.getString(R.string.device_counter, "5"), text(scan, R.id.deviceCounter));

            // a device's details and the Wi-Fi's, each recreated with the screen (a rotation)
            RecyclerView devices = scan.findViewById(R.id.devicesList);
            devices.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog device = ShadowDialog.getLatestDialog();
            String detail = ((TextView) device.findViewById(android.R.id.message)).getText().toString();
            assertTrue(detail, detail.contains("127.0.0."));
            assertEquals(detail, messageAfterRecreation(device));
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            View rescreen = screen();
            rescreen.findViewById(R.id.wifiInfoButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog wifiInfo = ShadowDialog.getLatestDialog();
            String dhcp = ((TextView) wifiInfo.findViewById(android.R.id.message)).getText().toString();
            assertEquals(dhcp, messageAfterRecreation(wifiInfo));
        } finally {
            modem.stop();
        }
    }

    // ---- speed test (Compose)

    private static List<SemanticsNode> nodes(SemanticsNode node, List<SemanticsNode> all) {
        all.add(node);
        for (SemanticsNode child : node.getChildren())
            nodes(child, all);
        return all;
    }

    private static List<String> composeTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode n : nodes(((ViewRootForTest) ((ComposeView) root).getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode(), new ArrayList<>())) {
            List<AnnotatedString> t = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (t != null)
                t.forEach(s -> texts.add(s.getText()));
        }
        return texts;
    }

    private static void click(View root, String label) {
        if (!StandIn.tap(root, label))
            throw new AssertionError("no button " + label);
    }

    @Test
    public void speedTestMeasuresTheServerOfTheSettingAndSaysWhenItDoesNotAnswer() throws Exception {
        View failing = tool(R.id.speedTestButton); // the pom's address: nothing listens there
        click(failing, activity.getString(R.string.start));
        waitFor("the failure", () -> activity.getString(R.string.speed_test_failed).equals(ShadowToast.getTextOfLatestToast()));
        nav.navigateUp();

        SpeedTestStandIn server = SpeedTestStandIn.start(0);
        System.setProperty("myshatel.speedTestUrl", server.url());
        try {
            screen().findViewById(R.id.speedTestButton).performClick();
            View speed = screen();
            assertTrue(composeTexts(speed).contains("127.0.0.1"));
            click(speed, activity.getString(R.string.start));
            waitFor("the upload", () -> composeTexts(speed).stream().anyMatch(t -> t.startsWith("آپلود: ")));
            assertEquals(4L << 20, server.downloaded.get());
            assertEquals(4L << 20, server.uploaded.get());
            List<String> texts = composeTexts(speed);
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("پینگ: \\d+ میلی‌ثانیه")));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("دانلود: \\d+\\.\\d مگابیت بر ثانیه")));
        } finally {
            server.stop();
            System.clearProperty("myshatel.speedTestUrl");
        }
    }

    // ---- smart test

    @Test
    public void smartTestStopsAtAModemThatDoesNotAnswerAndShowsItsGuide() throws Exception {
        DhcpInfo dhcp = wifi().getDhcpInfo();
        dhcp.gateway = 0x010200c0; // 192.0.2.1: not on this machine
        shadowOf(wifi()).setDhcpInfo(dhcp);
        open();
        nav.navigate(R.id.smartTestFragment); // no screen opens the smart test (README)
        View smart = screen();
        String failed = activity.getString(R.string.modem_connection) + " " + activity.getString(R.string.step_failed) + " " + activity.getString(R.string.guide);
        waitFor("the modem's step", () -> rows(smart, R.id.stepsRecycler).get(1).equals(failed));
        List<String> steps = rows(smart, R.id.stepsRecycler);
        assertEquals(activity.getString(R.string.network_connection) + " " + activity.getString(R.string.step_passed), steps.get(0));
        for (int i = 2; i < 5; i++) // the test stopped: the later steps never ran
            assertFalse(steps.get(i), steps.get(i).endsWith(activity.getString(R.string.step_passed)));

        RecyclerView list = smart.findViewById(R.id.stepsRecycler);
        list.getChildAt(1).findViewById(R.id.stepGuideButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(activity.getString(R.string.guide_modem), ((TextView) guide.findViewById(android.R.id.message)).getText().toString());
        // the screen is recreated (a rotation): the guide comes back with it
        assertEquals(activity.getString(R.string.guide_modem), messageAfterRecreation(guide));
    }

    /** Recreates the home screen, as a rotation does, and returns the message of the dialog that replaces this one. */
    private String messageAfterRecreation(Dialog shown) {
        StandIn.homeController.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        activity = StandIn.homeController.get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        nav = host.getNavController();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(shown, again);
        assertTrue(again.isShowing());
        return ((TextView) again.findViewById(android.R.id.message)).getText().toString();
    }

    // ---- the middle generation's ShowIpActivity

    @Test
    public void showIpShowsTheDevicesAddressAndWhatDhcpGave() {
        ShowIpActivity show = Robolectric.buildActivity(ShowIpActivity.class).setup().get();
        String details = ((TextView) show.findViewById(R.id.showIpInfoText)).getText().toString();
        assertTrue(details, details.contains(show.getString(R.string.gateway) + ": 127.0.0.1"));
        assertTrue(details, details.contains(show.getString(R.string.ip_address) + ": 127.0.0.6"));
        String address = ((TextView) show.findViewById(R.id.showIpAddressText)).getText().toString();
        assertTrue(address, address.isEmpty() || address.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !address.startsWith("127."));
    }
}
