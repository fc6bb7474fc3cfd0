package com.Valronor.myshatel;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valronor.myshatel.ui.home.HomeActivity;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import date.DateFormatUtils;
import ei.PreferenceStore;
import trafficreport.TrafficPeriodFragment;
import trafficreport.TrafficReportTabFactory.Period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report screens, reached from HomeActivity's graph as the dashboard's actions lead (the
 * dashboard itself, another job's page, is left blank here): the traffic report's tabs and the
 * report by class, the financial report's tabs and its invoice sheets; figures from data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    private static final String DASHBOARD = "com.valronor.myshatel.ui.adsl.dashboard.DashboardFragment";
    private NavHostFragment host;

    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    private static void waitFor(String what, BooleanSupplier done) {
        StandIn.waitFor(what, Duration.ofMillis(20), 20, done); // Compose draws on frames
    }

    /** HomeActivity signed in as customer 1001. */
    private NavController home() {
        PreferenceStore.INSTANCE.putString("userToken", "MTAwMTplY28xMDAxcGFzcw=="); // 1001:eco1001pass
        PreferenceStore.INSTANCE.putString("activeSubject", "1001");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader loader, String name) {
                return name.equals(DASHBOARD) ? new Fragment() : super.instantiate(loader, name);
            }
        });
        host = (NavHostFragment) controller.setup().get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container);
        return host.getNavController();
    }

    private Fragment shown() {
        return host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    private static JSONObject customer1001() throws Exception {
        return new JSONObject(Files.readString(Paths.get("stubs/soap-server/data.json"))).getJSONArray("customers").getJSONObject(0);
    }

    /** Sent, received and billed KB of the usage days [daysAgo first .. last] of customer 1001. */
    private static long[] usage(int first, int last) throws Exception {
        long[] kb = new long[3];
        JSONArray days = customer1001().getJSONArray("usage");
        for (int i = 0; i < days.length(); i++) {
            JSONObject u = days.getJSONObject(i);
            if (u.getInt("daysAgo") > first || u.getInt("daysAgo") < last) continue;
            kb[0] += u.getLong("sendKB");
            kb[1] += u.getLong("receiveKB");
            kb[2] += u.getLong("sendUsageKB") + u.getLong("receiveUsageKB");
        }
        return kb;
    }

    private static String range(int first, int last) {
        return RuntimeEnvironment.getApplication().getString(R.string.financial_report_duration_date,
                DateFormatUtils.format(LocalDate.now().minusDays(first)), DateFormatUtils.format(LocalDate.now().minusDays(last)));
    }

    /** A page shows the range and the totals of the days [daysAgo first .. last]. */
    private static void assertTotals(View page, int first, int last) throws Exception {
        long[] kb = usage(first, last);
        android.content.Context c = page.getContext();
        assertEquals(range(first, last), text(page, R.id.rangeText));
        assertEquals(c.getString(R.string.traffic_received, TrafficPeriodFragment.gigabytes(kb[1])), text(page, R.id.receivedText));
        assertEquals(c.getString(R.string.traffic_sent, TrafficPeriodFragment.gigabytes(kb[0])), text(page, R.id.sentText));
        assertEquals(c.getString(R.string.traffic_total, TrafficPeriodFragment.gigabytes(kb[0] + kb[1])), text(page, R.id.totalText));
        assertEquals(c.getString(R.string.traffic_usage, TrafficPeriodFragment.gigabytes(kb[2])), text(page, R.id.usageText));
    }

    // ---- the compose content of a view: its texts, its buttons ----

    private static List<SemanticsNode> nodes(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        if (view instanceof ViewRootForTest)
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) nodes.addAll(nodes(((ViewGroup) view).getChildAt(i)));
        return nodes;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, nodes);
    }

    private static String text(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        return text == null || text.isEmpty() ? null : text.get(0).getText();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(view)) if (text(node) != null) texts.add(text(node));
        return texts;
    }

    private static void click(View view, String label) {
        for (SemanticsNode node : nodes(view)) {
            if (!label.equals(text(node))) continue;
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                var onClick = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (onClick != null) {
                    onClick.getAction().invoke();
                    return;
                }
            }
        }
        throw new AssertionError("no button " + label + " in " + texts(view));
    }

    // ---- the traffic report ----

    @Test
    public void trafficReportTabsShowTheUsageOfTheirDays() throws Exception {
        home().navigate(R.id.action_dashboardFragment_to_trafficReportFragment);
        waitFor("the traffic report", () -> shown().getView() != null && shown().getView().findViewById(R.id.viewPager) != null);
        View report = shown().getView();
        ViewPager2 pager = report.findViewById(R.id.viewPager);
        android.content.Context c = report.getContext();
        assertEquals(Arrays.asList(c.getString(R.string.select_duration), c.getString(R.string.last_month),
                c.getString(R.string.last_week), c.getString(R.string.yesterday), c.getString(R.string.today)),
                tabTitles(report.findViewById(R.id.tabLayout)));
        waitFor("today's page", () -> pager.getCurrentItem() == 4);

        FragmentManager pages = shown().getChildFragmentManager();
        int[][] days = {{29, 0}, {6, 0}, {1, 1}, {0, 0}}; // last month, last week, yesterday, today
        for (int i = 1; i <= 4; i++) {
            View page = pages.findFragmentByTag("f" + i).getView();
            waitFor("the totals of page " + i, () -> text(page, R.id.totalText) != null);
            assertTotals(page, days[i - 1][0], days[i - 1][1]);
        }

        // the chosen duration: two Persian dates
        View duration = pages.findFragmentByTag("f0").getView();
        assertNull(text(duration, R.id.totalText));
        ((TextView) duration.findViewById(R.id.fromDateInput)).setText("1403/13");
        duration.findViewById(R.id.showReportButton).performClick();
        assertEquals(c.getString(R.string.invalid_date), text(duration, R.id.errorText));
        ((TextView) duration.findViewById(R.id.fromDateInput)).setText(DateFormatUtils.format(LocalDate.now().minusDays(40)));
        ((TextView) duration.findViewById(R.id.toDateInput)).setText(DateFormatUtils.format(LocalDate.now().minusDays(12)));
        duration.findViewById(R.id.showReportButton).performClick();
        waitFor("the chosen duration's totals", () -> text(duration, R.id.totalText) != null);
        assertTotals(duration, 40, 12);
        assertNull(text(duration, R.id.errorText));
    }

    @Test
    public void trafficByClassSplitsTheLastMonthsUsage() throws Exception {
        home().navigate(R.id.trafficReportByClassFragment);
        long[] kb = usage(29, 0);
        long total = kb[0] + kb[1];
        JSONArray classes = new JSONObject(Files.readString(Paths.get("stubs/soap-server/data.json"))).getJSONArray("trafficClasses");
        List<String> expected = new ArrayList<>();
        long left = total;
        for (int i = 0; i < classes.length(); i++) {
            long percent = classes.getJSONObject(i).getLong("percent");
            long share = i == classes.length() - 1 ? left : kb[0] * percent / 100 + kb[1] * percent / 100;
            left -= share;
            expected.add(RuntimeEnvironment.getApplication().getString(R.string.traffic_class_usage,
                    classes.getJSONObject(i).getString("name"), TrafficPeriodFragment.gigabytes(share)));
        }
        waitFor("the classes", () -> shown().getView() != null && texts(shown().getView()).size() > 1);
        List<String> shownTexts = texts(shown().getView());
        assertEquals(expected, shownTexts.subList(1, shownTexts.size()));
    }

    @Test
    public void periodsEndTodayAcrossMonthAndYearEnds() {
        LocalDate persianNewYear = new LocalDate(2025, 3, 21); // 1404/01/01; 1403 was a leap year
        assertEquals("1404/01/01", DateFormatUtils.format(persianNewYear));
        LocalDate[] yesterday = Period.Yesterday.range(persianNewYear);
        assertEquals("1403/12/30", DateFormatUtils.format(yesterday[0]));
        assertEquals(yesterday[0], yesterday[1]);
        assertEquals(Arrays.asList(new LocalDate(2024, 2, 1), new LocalDate(2024, 3, 1)),
                Arrays.asList(Period.LastMonth.range(new LocalDate(2024, 3, 1))));
        assertEquals(Arrays.asList(new LocalDate(2024, 12, 26), new LocalDate(2025, 1, 1)),
                Arrays.asList(Period.LastWeek.range(new LocalDate(2025, 1, 1))));
        assertEquals(Arrays.asList(persianNewYear, persianNewYear), Arrays.asList(Period.Today.range(persianNewYear)));
        assertEquals(new LocalDate(2025, 3, 20), DateFormatUtils.parse("1403/12/30"));
        assertNull(DateFormatUtils.parse("1403/12"));
    }

    // ---- the financial report ----

    private List<String> numbers(FragmentManager pages, int page) {
        List<String> numbers = new ArrayList<>();
        ViewGroup list = pages.findFragmentByTag("f" + page).getView().findViewById(R.id.itemsList);
        for (int i = 1; i < list.getChildCount(); i++)
            numbers.add(((TextView) list.getChildAt(i).findViewById(R.id.numberText)).getText().toString());
        return numbers;
    }

    private void openRow(FragmentManager pages, int page, String number) {
        ViewGroup list = pages.findFragmentByTag("f" + page).getView().findViewById(R.id.itemsList);
        String text = RuntimeEnvironment.getApplication().getString(R.string.finance_number, number);
        for (int i = 1; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.numberText)).getText().toString().equals(text))
                list.getChildAt(i).performClick();
    }

    /** Pays through the sheet: the payment page opens in the browser, and the report is left for the dashboard. */
    private void pay(NavController nav, View sheet) throws Exception {
        android.content.Context c = sheet.getContext();
        click(sheet, c.getString(R.string.pay_invoice));
        waitFor("the payment page", () -> nav.getCurrentDestination().getId() == R.id.dashboardFragment);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://my.isp.example/Store/Renew?customerId=1001&agent=MyValronor.Android", browser.getDataString());
        assertEquals(c.getString(R.string.payment_page_opened), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void financialReportListsItemsByKindAndItsInvoicesOpenTheirSheets() throws Exception {
        NavController nav = home();
        nav.navigate(R.id.action_dashboardFragment_to_financialReportFragment);
        waitFor("the financial report", () -> shown().getView() != null && !text(shown().getView(), R.id.titleText).isEmpty());
        View report = shown().getView();
        android.content.Context c = report.getContext();
        assertEquals("علی رضایی", text(report, R.id.titleText));
        assertEquals(range(82, 2), text(report, R.id.durationText)); // its oldest and newest items
        assertEquals(Arrays.asList(c.getString(R.string.payments), c.getString(R.string.other_factors), c.getString(R.string.duration_factor)),
                tabTitles(report.findViewById(R.id.tabLayout)));
        ViewPager2 pager = report.findViewById(R.id.viewPager);
        waitFor("the period invoices' page", () -> pager.getCurrentItem() == 2);

        // data.json's items of 1001 by kind, newest first; the monthly invoices bill 30 days
        FragmentManager pages = shown().getChildFragmentManager();
        List<List<String>> kinds = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        JSONArray finance = customer1001().getJSONArray("finance");
        for (int i = 0; i < finance.length(); i++) {
            JSONObject f = finance.getJSONObject(i);
            int kind = f.getString("kind").equals("payment") ? 0 : f.getString("description").contains("دوره") ? 2 : 1;
            kinds.get(kind).add(c.getString(R.string.finance_number, f.getString("number")));
        }
        for (int page = 0; page < 3; page++) assertEquals(kinds.get(page), numbers(pages, page));

        // an older invoice: its sheet, then its payment
        openRow(pages, 2, "INV-1405-0702");
        waitFor("the invoice sheet", () -> nav.getCurrentDestination().getId() == R.id.invoiceDetailBottomSheet
                && texts(shown().getView()).contains(c.getString(R.string.finance_number, "INV-1405-0702")));
        View sheet = shown().getView();
        assertTrue(texts(sheet).containsAll(Arrays.asList(c.getString(R.string.invoice_amount, c.getString(R.string.money, "1,450,000")),
                c.getString(R.string.invoice_service_days, 30))));
        pay(nav, sheet);

        // the newest invoice is the last one: its own sheet
        nav.navigate(R.id.action_dashboardFragment_to_financialReportFragment);
        waitFor("the financial report again", () -> shown().getView() != null && !text(shown().getView(), R.id.titleText).isEmpty());
        FragmentManager again = shown().getChildFragmentManager();
        waitFor("its pages", () -> again.findFragmentByTag("f2") != null && numbers(again, 2).size() == 3);
        openRow(again, 2, "INV-1405-0811");
        waitFor("the last invoice's sheet", () -> nav.getCurrentDestination().getId() == R.id.lastInvoiceDetailBottomSheet
                && texts(shown().getView()).contains(c.getString(R.string.finance_number, "INV-1405-0811")));
        View last = shown().getView();
        assertTrue(texts(last).containsAll(Arrays.asList(
                c.getString(R.string.invoice_due_date, DateFormatUtils.format(LocalDate.now().minusDays(20 - 7))),
                c.getString(R.string.invoice_total, c.getString(R.string.money, "1,450,000")))));
        pay(nav, last);
    }
}
