package com.Valronor.myshatel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.configModem.GlobalData;
import com.valronor.myshatel.home.menu.networkManagement.configModem.ModemConfigActivity;
import com.valronor.myshatel.home.menu.configmodem.action.AdslSettingActivity;
import com.valronor.myshatel.home.menu.configmodem.action.ConfigModemActionListActivity;
import com.valronor.myshatel.home.menu.configmodem.modembrand.ModemBrandListActivity;
import com.valronor.myshatel.home.menu.configmodem.modemtype.ModemTypeListActivity;
import com.valronor.myshatel.ui.home.HomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import standin.modem.ModemStandIn;
import standin.modem.ModemStandIn.Dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer modem forms: network management's modem button opens ModemConfigActivity, whose
 * brand, model and action fragments lead to the ADSL, ACS and Wi-Fi settings, which send the
 * entered values to the modem stand-in (stubs/modem) at the settings' address; a save closes it,
 * back to network management on the home screen. And the middle generation's brand, type and
 * action-list activities.
 */
@RunWith(RobolectricTestRunner.class)
public class ModemFormsTest {
    private static ModemStandIn modem;

    @BeforeClass
    public static void plugInTheModem() {
        if (modem == null)
            modem = ModemStandIn.start(0, Dialect.A);
        System.setProperty("myshatel.modemPort", String.valueOf(modem.port()));
    }

    @After
    public void endApp() {
        StandIn.endApp();
    }

    private HomeActivity home;
    private ModemConfigActivity host;
    private NavHostFragment navHost;

    private static void waitFor(String what, BooleanSupplier done) {
        StandIn.waitFor(what, Duration.ofMillis(16), 30, done);
    }

    /** The home screen at network management (once, through its menu), and the modem configuration that its button opens. */
    private void openBrands() throws InterruptedException {
        if (home == null) {
            StandIn.start();
            DhcpInfo dhcp = new DhcpInfo(); // the phone on this machine's loopback network, the modem at 127.0.0.1
            dhcp.ipAddress = 0x0600007f;
            dhcp.gateway = 0x0100007f;
            shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
            home = StandIn.openNetworkManagement();
        }
        home.findViewById(R.id.modemConfigButton).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ModemConfigActivity.class.getName(), opened.getComponent().getClassName());
        host = Robolectric.buildActivity(ModemConfigActivity.class, opened).setup().get();
        navHost = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.modem_config_nav_host);
        waitFor("the brands", () -> texts().contains("TP-LINK"));
    }

    /** The modem configuration closed, and the home screen goes on at network management. */
    private void backAtNetworkManagement() throws InterruptedException {
        waitFor("the screen to close", host::isFinishing);
        assertFalse(home.isFinishing());
        assertEquals(R.id.networkManagementFragment, StandIn.homeNav(home).getCurrentDestination().getId());
    }

    /** The semantics nodes (merged) of the screen shown, in their order. */
    private List<SemanticsNode> nodes() {
        List<SemanticsNode> nodes = new ArrayList<>();
        Fragment shown = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        ViewRootForTest root = shown == null ? null : composeRoot(shown.getView());
        if (root != null)
            collect(root.getSemanticsOwner().getRootSemanticsNode(), nodes);
        return nodes;
    }

    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest)
            return (ViewRootForTest) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewRootForTest root = composeRoot(((ViewGroup) view).getChildAt(i));
            if (root != null)
                return root;
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> into) {
        into.add(node);
        for (SemanticsNode child : node.getChildren())
            collect(child, into);
    }

    private static String text(SemanticsNode node) {
        SemanticsConfiguration config = node.getConfig();
        return config.contains(SemanticsProperties.INSTANCE.getText())
                ? String.join(" ", config.get(SemanticsProperties.INSTANCE.getText()).stream().map(AnnotatedString::getText).toArray(String[]::new))
                : "";
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes())
            texts.add(text(node));
        return texts;
    }

    /** Taps what shows this text, as a user would, and lets the screen after it compose. */
    private void tap(String label) throws InterruptedException {
        waitFor(label, () -> texts().contains(label));
        for (SemanticsNode node : nodes())
            if (text(node).equals(label) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        throw new AssertionError(label + " cannot be tapped");
    }

    /** Types the values into the screen's text fields, in their order. */
    @SuppressWarnings("unchecked")
    private void type(String... values) throws InterruptedException {
        List<SemanticsNode> fields = new ArrayList<>();
        waitFor("the fields", () -> {
            fields.clear();
            for (SemanticsNode node : nodes())
                if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()))
                    fields.add(node);
            return fields.size() >= values.length;
        });
        for (int i = 0; i < values.length; i++) {
            AccessibilityAction<?> setText = fields.get(i).getConfig().get(SemanticsActions.INSTANCE.getSetText());
            ((Function1<AnnotatedString, Boolean>) setText.getAction()).invoke(new AnnotatedString(values[i], Collections.emptyList()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static GlobalData settings() {
        return (GlobalData) RuntimeEnvironment.getApplication();
    }

    private void adsl(String... values) throws InterruptedException {
        openBrands();
        tap("TP-LINK");
        tap("TD-W8901N");
        tap("تنظیمات ADSL");
        type(values);
        tap("ذخیره");
    }

    @Test
    public void eachNewerFormSavesItsValuesToTheModem() throws Exception {
        modem.plays(Dialect.A);
        openBrands();
        tap("بازگشت");
        backAtNetworkManagement();
        adsl("user1001", "ppp1001pass", "8", "81");
        waitFor("the save", () -> "ذخیره شد".equals(toast()));
        assertEquals(Arrays.asList("wan node index 3", "wan node routeip on", "wan node wanip dynamic",
                "wan node nailedup on", "wan node ppp idletime 0", "wan node encap pppoe", "wan node mux llc",
                "wan node default_r enable", "wan node nat sua", "wan node ppp username user1001",
                "wan node ppp password ppp1001pass", "wan node vpi 8", "wan node vci 81", "wan node save"), modem.commands());
        assertEquals("user1001", settings().getPppUserName());
        backAtNetworkManagement();

        // ZyXEL's DEL 1202 speaks only the ACS commands: it is offered nothing else
        modem.plays(Dialect.D);
        openBrands();
        tap("ZyXEL");
        tap("DEL 1202");
        waitFor("the actions", () -> texts().contains("تنظیمات ACS"));
        assertFalse(texts().contains("تنظیمات ADSL") || texts().contains("تنظیمات وایرلس"));
        tap("تنظیمات ACS");
        tap("فعال سازی");
        waitFor("the ACS setup", () -> "تنظیمات ذخیره شد".equals(toast()));
        List<String> sent = modem.commands();
        assertTrue(sent.toString(), sent.contains("cwmpcmd set acsUrl \"" + settings().getAcsUrl() + "\""));
        assertEquals("cwmpcmd set save", sent.get(sent.size() - 1));
        backAtNetworkManagement();

        modem.plays(Dialect.A);
        openBrands();
        tap("TP-LINK");
        tap("TD-W8901N");
        tap("تنظیمات وایرلس");
        type("Shatel Home", "wifi1001key");
        tap("ذخیره");
        waitFor("the Wi-Fi save", () -> "ذخیره شد".equals(toast()));
        assertEquals(Arrays.asList("rtwlan node index 1", "rtwlan node ssid \"Shatel Home\"", "rtwlan node channel 6",
                "rtwlan node authmode wpapsk", "rtwlan node encryptype aes", "rtwlan node wpapsk wifi1001key",
                "rtwlan node ssid \"Shatel Home\"", "rtwlan node save"), modem.commands());
        backAtNetworkManagement();
    }

    @Test
    public void aWrongModemPasswordIsReportedAndNothingIsSent() throws Exception {
        modem.plays(Dialect.A);
        settings().setModemPassword("not-the-password");
        adsl("user1001", "ppp1001pass", "8", "81");
        waitFor("the failure", () -> "خطا. ورود به مودم".equals(toast()));
        assertTrue(modem.commands().isEmpty());
        assertFalse(host.isFinishing());
    }

    /** Builds the screen that the given one started. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the row of the list that shows this name. */
    private static void pick(Activity screen, int list, String name) {
        RecyclerView rows = screen.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.modemRowName)).getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void theMiddleGenerationsScreensLeadFromBrandToModelToItsSettings() {
        Activity brands = Robolectric.buildActivity(ModemBrandListActivity.class).setup().get();
        pick(brands, R.id.modemBrandList, "TP-LINK");
        Activity models = next(brands, ModemTypeListActivity.class);
        RecyclerView rows = models.findViewById(R.id.modemTypeList);
        assertEquals(5, rows.getAdapter().getItemCount()); // TP-LINK's models in the catalogue
        pick(models, R.id.modemTypeList, "TD-W8901N");
        Activity actions = next(models, ConfigModemActionListActivity.class);
        actions.findViewById(R.id.configModemAdslSettingItem).performClick();
        next(actions, AdslSettingActivity.class);
    }
}
