package com.Valronor.myshatel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.Util;
import com.valronor.myshatel.adsl.purchase.AdslTrafficPurchaseActivity;
import com.valronor.myshatel.adsl.purchase.namava.NamavaPurchaseActivity;
import com.valronor.myshatel.ui.home.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import ei.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The traffic packages tabs and the purchases (extra traffic, Namava, and the middle
 * generation's two purchase activities), against the SOAP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp") // tall enough for a tab's rows
public class PurchaseJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    private static void waitFor(String what, BooleanSupplier done) {
        StandIn.waitFor(what, java.time.Duration.ofMillis(20), 20, done);
    }

    private static JSONObject data() throws Exception {
        return new JSONObject(Files.readString(Paths.get("stubs/soap-server/data.json")));
    }

    private static JSONObject customer(String id) throws Exception {
        JSONArray all = data().getJSONArray("customers");
        for (int i = 0; ; i++) if (all.getJSONObject(i).getString("customerId").equals(id)) return all.getJSONObject(i);
    }

    /** The titles of the packages on sale to a customer of this kind, of one service type (and kind, or any). */
    private static List<String> onSale(boolean economy, String serviceType, String kind) throws Exception {
        List<String> titles = new ArrayList<>();
        JSONArray all = data().getJSONArray("purchasePackages");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (p.getJSONArray("for").join(",").contains(economy ? "economy" : "unlimited") && p.getString("serviceType").equals(serviceType)
                    && (kind == null || p.getString("packageKind").equals(kind))) titles.add(p.getString("title"));
        }
        return titles;
    }

    private static void signIn(String id, String password) {
        PreferenceStore.INSTANCE.putString("userToken", java.util.Base64.getEncoder().encodeToString((id + ":" + password).getBytes()));
        PreferenceStore.INSTANCE.putString("activeSubject", id);
    }

    /** HomeActivity of a signed-in customer, its navigation at the start (the dashboard). */
    private static NavHostFragment home(String id, String password) {
        signIn(id, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
    }

    private static Fragment open(NavHostFragment host, int action) {
        NavController nav = host.getNavController();
        nav.navigate(action);
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The texts of the view with this id in each row of the list, in order. */
    private static List<String> rows(View list, int textId) {
        RecyclerView recycler = (RecyclerView) list;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++)
            texts.add(((TextView) recycler.getChildAt(i).findViewById(textId)).getText().toString());
        return texts;
    }

    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The page the browser was last asked to open since the last call, or null (other screens started are passed over). */
    private String browsed() {
        String page = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
            if (Intent.ACTION_VIEW.equals(next.getAction())) page = next.getDataString();
        return page;
    }

    private String opened() throws InterruptedException {
        String[] page = new String[1];
        waitFor("the browser", () -> (page[0] = browsed()) != null);
        return page[0];
    }

    private static String paymentPage(String customerId, String packageId) throws Exception {
        return data().getString("storeBaseUrl") + "/Payment\\?order=\\d+&customerId=" + customerId + "&packageId=" + packageId;
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String persian(int daysFromToday) {
        return new CalendarTool().GregorianToShamsi(Date.from(LocalDate.now().plusDays(daysFromToday).atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    // ---- the traffic packages tabs ----

    /** A view of the tab at this position (0 expired, 1 active), or null before the tab is made. */
    private static <T extends View> T tab(Fragment screen, int position, int viewId) {
        Fragment page = screen.getChildFragmentManager().findFragmentByTag("f" + position);
        return page == null || page.getView() == null ? null : page.getView().findViewById(viewId);
    }

    @Test
    public void packageTabsListTheActivePackagesAndEveryExpiredPageToTheEnd() throws Exception {
        Fragment screen = open(home("1001", "eco1001pass"), R.id.action_dashboardFragment_to_customerTrafficPackagesFragment);
        JSONObject c = customer("1001");
        JSONObject types = data().getJSONObject("packageTypes");
        JSONArray domains = data().getJSONArray("trafficDomains");

        // the active tab opens first; its rows are the current packages (by domain, oldest first)
        ViewPager2 pager = screen.requireView().findViewById(R.id.viewPager);
        JSONArray current = c.getJSONArray("packages");
        waitFor("the active packages", () -> pager.getCurrentItem() == 1 && tab(screen, 1, R.id.packageList) != null
                && ((RecyclerView) tab(screen, 1, R.id.packageList)).getChildCount() == current.length());
        View active = tab(screen, 1, R.id.packageList);
        List<String> names = new ArrayList<>(), dates = new ArrayList<>();
        for (int i = 0; i < current.length(); i++) {
            JSONObject p = current.getJSONObject(i);
            names.add(types.getString(String.valueOf(p.getInt("type"))) + " - " + domains.getJSONObject(p.getInt("domain") - 1).getString("name"));
            dates.add(app.getString(R.string.package_dates, persian(-p.getInt("startDaysAgo")), persian(p.getInt("expiresInDays"))));
            assertTrue(rows(active, R.id.packageUsage).get(i).endsWith(Util.changeKBtoMBorGig(p.getLong("creditKB"))));
        }
        assertEquals(names, rows(active, R.id.packageName));
        assertEquals(dates, rows(active, R.id.packageDates));

        // the expired tab, scrolled on until every page of the service is in
        pager.setCurrentItem(0, false);
        JSONArray gone = c.getJSONArray("expiredPackages");
        waitFor("every expired package", () -> {
            RecyclerView expired = tab(screen, 0, R.id.packageList);
            if (expired == null || count(expired) < 1) return false;
            expired.scrollToPosition(count(expired) - 1);
            return count(expired) == gone.length();
        });
        RecyclerView expired = tab(screen, 0, R.id.packageList);
        // newest first: the package that ended last heads the list
        JSONObject newest = gone.getJSONObject(0);
        for (int i = 1; i < gone.length(); i++) {
            JSONObject p = gone.getJSONObject(i);
            if (p.getInt("days") - p.getInt("startDaysAgo") > newest.getInt("days") - newest.getInt("startDaysAgo")) newest = p;
        }
        expired.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.package_dates, persian(-newest.getInt("startDaysAgo")),
                persian(-newest.getInt("startDaysAgo") + newest.getInt("days") - 1)), rows(expired, R.id.packageDates).get(0));
    }

    @Test
    public void aCustomerWithoutPackagesSeesBothTabsEmpty() throws Exception {
        Fragment screen = open(home("1003", "new1003pass"), R.id.action_dashboardFragment_to_customerTrafficPackagesFragment);
        // an empty first page ends the expired list at once
        for (int position : new int[]{1, 0}) {
            ((ViewPager2) screen.requireView().findViewById(R.id.viewPager)).setCurrentItem(position, false);
            waitFor("tab " + position, () -> tab(screen, position, R.id.packageMessage) != null
                    && tab(screen, position, R.id.packageMessage).getVisibility() == View.VISIBLE);
            TextView message = tab(screen, position, R.id.packageMessage);
            assertEquals(app.getString(position == 0 ? R.string.empty_expired_packages : R.string.empty_active_packages), message.getText().toString());
        }
    }

    // ---- purchases ----

    @Test
    public void extraTrafficScreenListsTheFourListsAndAPurchaseOpensThePaymentPage() throws Exception {
        View screen = open(home("1001", "eco1001pass"), R.id.action_dashboardFragment_to_adslTrafficPurchaseFragment).requireView();
        RecyclerView traffic = screen.findViewById(R.id.trafficRecyclerView);
        waitFor("the packages", () -> traffic.getChildCount() > 0);
        assertEquals(onSale(true, "Internet", "Gig"), rows(traffic, R.id.purchaseTitle));
        assertEquals(onSale(true, "Internet", "Promotion"), rows(screen.findViewById(R.id.specialTrafficRecyclerView), R.id.purchaseTitle));
        assertEquals(onSale(true, "Shatelland", null), rows(screen.findViewById(R.id.valronorLandRecyclerView), R.id.purchaseTitle));
        assertEquals(onSale(true, "Internet", "Limited"), rows(screen.findViewById(R.id.limitedTrafficRecyclerView), R.id.purchaseTitle));

        traffic.getChildAt(0).performClick();
        assertTrue(opened().matches(paymentPage("1001", "6001")));
        assertEquals(app.getString(R.string.purchase_redirect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseErrorsShowTheServicesReasonOrTheConnectionProblem() throws Exception {
        View screen = open(home("1001", "eco1001pass"), R.id.action_dashboardFragment_to_adslTrafficPurchaseFragment).requireView();
        RecyclerView traffic = screen.findViewById(R.id.trafficRecyclerView);
        waitFor("the packages", () -> traffic.getChildCount() > 0);

        // the account became an unlimited one, to which the service does not sell this package
        signIn("1002", "unl1002pass");
        traffic.getChildAt(0).performClick();
        waitFor("the refusal", () -> "این بسته برای سرویس شما قابل خرید نیست".equals(ShadowToast.getTextOfLatestToast()));

        // the service can't be reached
        System.setProperty("myshatel.webServiceUrl", "http://127.0.0.1:9/Services/RequestManager");
        traffic.getChildAt(1).performClick();
        waitFor("the connection problem", () -> app.getString(R.string.problem_connection).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(browsed());

        // nor when the Namava screen opens
        View namava = open(home("1002", "unl1002pass"), R.id.action_dashboardFragment_to_namavaPurchaseFragment).requireView();
        TextView message = namava.findViewById(R.id.messageText);
        waitFor("the load failure", () -> message.getText().length() > 0);
        assertEquals(app.getString(R.string.problem_connection), message.getText().toString());
    }

    @Test
    public void namavaScreenListsThePackagesOfTheCustomersKindAndAPurchaseOpensThePaymentPage() throws Exception {
        View screen = open(home("1002", "unl1002pass"), R.id.action_dashboardFragment_to_namavaPurchaseFragment).requireView();
        RecyclerView list = screen.findViewById(R.id.packagesRecyclerView);
        waitFor("the packages", () -> list.getChildCount() > 0);
        assertEquals(onSale(false, "Namava", null), rows(list, R.id.purchaseTitle));
        list.getChildAt(1).performClick();
        assertTrue(opened().matches(paymentPage("1002", "6042")));
    }

    // ---- the middle generation's purchase activities ----

    @Test
    public void middleGenerationTrafficPurchaseListsItsFourListsBuysAndShowsTheSheetOffline() throws Exception {
        signIn("1002", "unl1002pass");
        Activity screen = Robolectric.buildActivity(AdslTrafficPurchaseActivity.class).setup().get();
        RecyclerView namava = screen.findViewById(R.id.namavaRecyclerView);
        waitFor("the packages", () -> namava.getChildCount() > 0);
        assertEquals(onSale(false, "Namava", null), rows(namava, R.id.purchaseTitle));
        assertEquals(onSale(false, "Internet", "Promotion"), rows(screen.findViewById(R.id.specialTrafficRecyclerView), R.id.purchaseTitle));
        assertEquals(onSale(false, "Shatelland", null), rows(screen.findViewById(R.id.shatellandRecyclerView), R.id.purchaseTitle));
        // an unlimited service is sold no extra traffic: that list and its title stay hidden
        assertEquals(0, count(screen.findViewById(R.id.trafficRecyclerView)));
        assertEquals(View.GONE, screen.findViewById(R.id.trafficTitleText).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.namavaTitleText).getVisibility());

        View shatelland = ((RecyclerView) screen.findViewById(R.id.shatellandRecyclerView)).getChildAt(0);
        shatelland.performClick();
        assertTrue(opened().matches(paymentPage("1002", "6021")));

        offline();
        shatelland.performClick();
        assertSheet(screen.findViewById(R.id.purchaseBottomSheet));
    }

    @Test
    public void middleGenerationNamavaPurchaseListsBuysAndShowsTheSheetOffline() throws Exception {
        signIn("1001", "eco1001pass");
        Activity screen = Robolectric.buildActivity(NamavaPurchaseActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.namavaPackageList);
        waitFor("the packages", () -> list.getChildCount() > 0);
        assertEquals(onSale(true, "Namava", null), rows(list, R.id.purchaseTitle));

        list.getChildAt(0).performClick();
        assertTrue(opened().matches(paymentPage("1001", "6041")));
        assertEquals(app.getString(R.string.purchase_redirect), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.namavaProgressBar).getVisibility());

        offline();
        list.getChildAt(0).performClick();
        assertSheet(screen.findViewById(R.id.namavaBottomSheet));
    }

    /** The no-internet sheet shows over the screen, and nothing was asked of the service. */
    private void assertSheet(View sheetLayout) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup layout = (ViewGroup) sheetLayout;
        assertEquals(R.id.noInternetSheet, layout.getChildAt(layout.getChildCount() - 1).getId());
        assertNull(browsed());
    }
}
