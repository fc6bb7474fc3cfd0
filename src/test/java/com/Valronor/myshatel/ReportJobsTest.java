package com.Valronor.myshatel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.control.MyActivity;
import com.Valronor.myshatel.control.ReportSpecialMessageActivity;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.control.fragments.FinancialInvoiceFragment;
import com.Valronor.myshatel.control.fragments.FinancialPaymentFragment;
import com.Valronor.myshatel.control.fragments.ReportsFragment;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.Valronor.myshatel.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report screens: each is opened from the launcher (Splash with a saved account,
 * MyActivity, the reports tab card) and what its lists and labels show is checked against the
 * stand-in's data (stubs/soap-server/data.json) for today.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }

    private static final String ECO = "1001";

    @Before
    public void setUp() {
        StandIn.start();
        ApplicationData.resetData();   // a new app process: nothing cached from another test
    }

    // ---- driving the app ----

    /** Builds and shows the activity that this one started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Splash with the economy customer's saved account, then MyActivity. */
    private static MyActivity mainScreen() throws Exception {
        return mainScreen(ECO, "eco1001pass");
    }

    private static MyActivity mainScreen(String customerId, String password) throws Exception {
        new UserAccountDAL().insertOrUpdate(StandIn.account(customerId, password));
        MyActivity main = follow(Robolectric.buildActivity(Splash.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The main screen, then the given card of its reports tab. */
    private static <T extends Activity> T openReport(int card) throws Exception {
        MyActivity main = mainScreen();
        fragment(main, ReportsFragment.class).getView().findViewById(card).performClick();
        return follow(main);
    }

    private static Fragment fragment(Activity activity, Class<?> type) {
        Fragment f = shown(activity, type);
        if (f == null) throw new AssertionError("no " + type.getSimpleName() + " shown");
        return f;
    }

    /** The fragment of this type that the activity shows with its view, or null while it has none. */
    private static Fragment shown(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f;
        return null;
    }

    private static RecyclerView loadedList(View root, int id) {
        RecyclerView list = root.findViewById(id);
        waitFor("the list", () -> list.getAdapter() != null);
        return list;
    }

    /** The texts of the given views in each row of the list, "|"-joined, as the list shows them. */
    private static List<String> rows(RecyclerView list, int... textIds) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int position = i;
            waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            StringBuilder s = new StringBuilder();
            for (int id : textIds) s.append(s.length() == 0 ? "" : "|").append(text(row, id));
            rows.add(s.toString());
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Picks a Persian date in the date dialog that the card opens, then presses OK. */
    private static void pickDate(Activity activity, int card, String persianDate) {
        activity.findViewById(card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup picker = dialog.findViewById(R.id.datepicker);
        String[] ymd = persianDate.split("/");
        for (int i = 0; i < 3; i++) ((NumberPicker) picker.getChildAt(i)).setValue(Integer.parseInt(ymd[i]));
        dialog.findViewById(R.id.btndialogok).performClick();
    }

    // ---- the stand-in's data ----

    private static JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/soap-server/data.json")), StandardCharsets.UTF_8));
    }

    private static JSONObject customer(String id) throws Exception {
        JSONArray customers = data().getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++)
            if (customers.getJSONObject(i).getString("customerId").equals(id)) return customers.getJSONObject(i);
        throw new AssertionError("no customer " + id);
    }

    private static List<JSONObject> list(JSONObject o, String key) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < o.getJSONArray(key).length(); i++) l.add(o.getJSONArray(key).getJSONObject(i));
        return l;
    }

    private static JSONObject usage(JSONObject customer, int daysAgo) throws Exception {
        for (JSONObject u : list(customer, "usage")) if (u.getInt("daysAgo") == daysAgo) return u;
        throw new AssertionError("no usage " + daysAgo + " days ago");
    }

    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Persian "y/m/d" as the app's CalendarTool writes it. */
    private static String shamsi(LocalDate day) {
        return new CalendarTool().GregorianToShamsi(date(day));
    }

    /** Persian "yyyy/MM/dd", the form of the service's dates. */
    private static String persian(LocalDate day) {
        String[] p = shamsi(day).split("/");
        return String.format(Locale.ROOT, "%04d/%02d/%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static String persian(LocalDateTime time) {
        return persian(time.toLocalDate()) + " " + DateTimeFormatter.ISO_LOCAL_TIME.format(time.toLocalTime());
    }

    // ---- financial report ----

    @Test
    public void financialReportListsPaymentsAndInvoicesOnceEachTimeItIsFetched() throws Exception {
        List<String> payments = new ArrayList<>(), invoices = new ArrayList<>();
        for (JSONObject f : list(customer(ECO), "finance"))
            (f.getString("kind").equals("payment") ? payments : invoices).add(f.getString("number") + "|" + f.getLong("amount") + " ریال");

        for (int visit = 1; visit <= 2; visit++) {
            Activity report = openReport(R.id.report_financial);
            waitFor("the tabs", () -> shown(report, FinancialInvoiceFragment.class) != null
                    && shown(report, FinancialPaymentFragment.class) != null);
            List<String> shownInvoices = rows(loadedList(fragment(report, FinancialInvoiceFragment.class).getView(), R.id.recycler_financial),
                    R.id.payment_number, R.id.payment_value);
            List<String> shownPayments = rows(loadedList(fragment(report, FinancialPaymentFragment.class).getView(), R.id.recycler_financial),
                    R.id.payment_number, R.id.payment_value);
            assertEquals("visit " + visit, invoices, shownInvoices);
            assertEquals("visit " + visit, payments, shownPayments);
            // logging out and in again: the report is fetched anew on the next visit
            CustomerInteractor.getInstance().exitFromAccount();
        }
    }

    // ---- traffic reports ----

    @Test
    public void trafficReportShowsYesterdayTodayADateRangeAndAMonthAsTheServerCounts() throws Exception {
        JSONObject c = customer(ECO), today = usage(c, 0), yesterday = usage(c, 1);
        Activity traffic = openReport(R.id.report_traffic);
        // both days are filled in one pass, yesterday's send last; the layout shows "-" until then
        waitFor("the two days", () -> !text(traffic, R.id.txtSendYesterdayResult).equals("-"));
        // economy customer, unit KB (1.0)
        assertEquals(yesterday.getLong("receiveUsageKB") / 1f + " KB", text(traffic, R.id.txtReceiveResultYesterday));
        assertEquals(yesterday.getLong("sendUsageKB") / 1f + " KB", text(traffic, R.id.txtSendYesterdayResult));
        assertEquals(today.getLong("receiveUsageKB") / 1f + " KB", text(traffic, R.id.txtReceiveResultToday));
        assertEquals(today.getLong("sendUsageKB") / 1f + " KB", text(traffic, R.id.txtSendTodayResult));
        assertEquals((today.getLong("sendUsageKB") + today.getLong("receiveUsageKB")) / 1f + "KB", text(traffic, R.id.txtTotalUsageToday));

        // the preset range (a month back to today) is too long for the chart
        traffic.findViewById(R.id.floatingSearch).performClick();
        Activity preset = follow(traffic);
        loadedList(preset.getWindow().getDecorView(), R.id.recycler_view);
        assertEquals(View.GONE, preset.findViewById(R.id.crdChart).getVisibility());

        // ten or so days back to today (a day the picker offers in any month): one row per day, and the chart
        LocalDate now = LocalDate.now();
        int back = Integer.parseInt(shamsi(now.minusDays(10)).split("/")[2]) > 29 ? 12 : 10;
        pickDate(traffic, R.id.cardViewFromDate, shamsi(now.minusDays(back)));
        traffic.findViewById(R.id.floatingSearch).performClick();
        Activity range = follow(traffic);
        List<String> expected = new ArrayList<>();
        for (int daysAgo = back; daysAgo >= 0; daysAgo--) {
            JSONObject u = usage(c, daysAgo);
            expected.add(persian(now.minusDays(daysAgo)) + "|" + u.getLong("receiveUsageKB") / 1f + " KB");
        }
        assertEquals(expected, rows(loadedList(range.getWindow().getDecorView(), R.id.recycler_view), R.id.txtDate, R.id.txtReceive));
        assertEquals(View.VISIBLE, range.findViewById(R.id.crdChart).getVisibility());

        // the preset month (the previous Persian month): its days summed, in MB
        String year = text(traffic, R.id.txtYear), monthNumber = text(traffic, R.id.txtMonth);
        double used = 0, freeReceived = 0;
        for (JSONObject u : list(c, "usage")) {
            String[] p = shamsi(now.minusDays(u.getInt("daysAgo"))).split("/");
            if (p[0].equals(year) && p[1].equals(monthNumber)) {
                used += u.getLong("sendUsageKB") + u.getLong("receiveUsageKB");
                freeReceived += u.getLong("receiveKB") - u.getLong("receiveUsageKB");
            }
        }
        traffic.findViewById(R.id.floatingSearchMonth).performClick();
        Activity monthly = follow(traffic);
        // the card is shown from the start; the month's figures replace the layout's "-" in one pass
        waitFor("the month", () -> !text(monthly, R.id.txtUsage).equals("-"));
        DecimalFormat mb = new DecimalFormat("##");
        assertEquals("  مگابایت" + mb.format(used / 1024), text(monthly, R.id.txtUsage));
        assertEquals("  مگابایت" + mb.format(freeReceived / 1024), text(monthly, R.id.txtFreeRecive));
    }

    @Test
    public void monthlyTrafficOfAnUnlimitedCustomerShowsTheMonthsSentAndReceivedUsage() throws Exception {
        MyActivity main = mainScreen("1002", "unl1002pass");
        fragment(main, ReportsFragment.class).getView().findViewById(R.id.report_traffic).performClick();
        Activity traffic = follow(main);
        String year = text(traffic, R.id.txtYear), monthNumber = text(traffic, R.id.txtMonth);
        double sent = 0, received = 0;
        LocalDate now = LocalDate.now();
        for (JSONObject u : list(customer("1002"), "usage")) {
            String[] p = shamsi(now.minusDays(u.getInt("daysAgo"))).split("/");
            if (p[0].equals(year) && p[1].equals(monthNumber)) {
                sent += u.getLong("sendUsageKB");
                received += u.getLong("receiveUsageKB");
            }
        }
        traffic.findViewById(R.id.floatingSearchMonth).performClick();
        Activity monthly = follow(traffic);
        waitFor("the month", () -> !text(monthly, R.id.txtUsage).equals("-"));
        DecimalFormat mb = new DecimalFormat("##");
        assertEquals("  مگابایت" + mb.format(sent / 1024), text(monthly, R.id.txtSend));
        assertEquals("  مگابایت" + mb.format(received / 1024), text(monthly, R.id.txtRecive));
    }

    // ---- Kaspersky ----

    @Test
    public void kasperskyReportListsTheSubscriptions() throws Exception {
        List<String> expected = new ArrayList<>();
        LocalDate now = LocalDate.now();
        for (JSONObject s : list(customer(ECO), "kaspersky")) {
            String[] name = s.getString("serviceName").split("-");
            expected.add(name[0] + "|" + name[1].split("PC")[1] + "|" + persian(now.minusDays(s.getInt("startDaysAgo")))
                    + "|" + persian(now.plusDays(s.getInt("endInDays"))));
        }
        Activity report = openReport(R.id.report_kasper);
        assertEquals(expected, rows(loadedList(report.getWindow().getDecorView(), R.id.recyclerview),
                R.id.txtservice_name, R.id.txtperiod, R.id.txtfromdate, R.id.txtenddate));
    }

    // ---- VoIP, calling cards: a subscription and its last month ----

    /** The subscription rows, then the first row's last-month detail rows. */
    private static List<List<String>> subscriptionAndDetail(int card) throws Exception {
        Activity report = openReport(card);
        RecyclerView subscriptions = loadedList(report.getWindow().getDecorView(), R.id.recyclerview);
        List<String> shown = rows(subscriptions, R.id.txtservice_name, R.id.txtfromdate, R.id.txtenddate);
        subscriptions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = follow(report);
        List<String> calls = rows(loadedList(detail.getWindow().getDecorView(), R.id.recyclerview),
                R.id.txtdestinationnumber, R.id.txtpay, R.id.txtstarttalk);
        return List.of(shown, calls);
    }

    /** Calls (VoIP) or card sessions started within the last month, newest first: destination|cost|start. */
    private static List<String> lastMonth(JSONObject subscription, String key, String costKey) throws Exception {
        LocalDateTime now = LocalDateTime.now();
        List<JSONObject> calls = new ArrayList<>();
        for (JSONObject call : list(subscription, key))
            if (!now.toLocalDate().minusDays(call.getInt("daysAgo")).atTime(LocalTime.parse(call.getString("time"))).isBefore(now.minusMonths(1)))
                calls.add(call);
        calls.sort(Comparator.comparingInt(call -> call.optInt("daysAgo")));
        List<String> rows = new ArrayList<>();
        for (JSONObject call : calls)
            rows.add(call.getString("destination") + "|" + call.getLong(costKey) + "|"
                    + persian(now.toLocalDate().minusDays(call.getInt("daysAgo")).atTime(LocalTime.parse(call.getString("time")))));
        return rows;
    }

    private static String subscriptionRow(JSONObject s) throws Exception {
        LocalDate now = LocalDate.now();
        return s.getString("serviceName") + "|" + persian(now.minusDays(s.getInt("startDaysAgo"))) + "|" + persian(now.plusDays(s.getInt("endInDays")));
    }

    @Test
    public void voipReportListsTheSubscriptionAndItsCallsOfTheLastMonth() throws Exception {
        JSONObject voip = list(customer(ECO), "voip").get(0);
        List<List<String>> shown = subscriptionAndDetail(R.id.report_voip);
        assertEquals(List.of(subscriptionRow(voip)), shown.get(0));
        assertEquals(lastMonth(voip, "calls", "cost"), shown.get(1));
    }

    @Test
    public void callingCardReportListsTheCardAndItsUsageOfTheLastMonth() throws Exception {
        JSONObject card = list(customer(ECO), "callingCards").get(0);
        List<List<String>> shown = subscriptionAndDetail(R.id.report_callingcard);
        assertEquals(List.of(subscriptionRow(card)), shown.get(0));
        assertEquals(lastMonth(card, "usage", "amount"), shown.get(1));
    }

    // ---- expired traffic packages ----

    @Test
    public void expiredPackagesArePagedToTheEndByScrolling() throws Exception {
        Activity report = openReport(R.id.crd_report_expire_package);
        RecyclerView list = loadedList(report.getWindow().getDecorView(), R.id.recyclerview);
        View reloading = report.findViewById(R.id.progress_reload_wheel);
        for (int scrolls = 0; scrolls < 6; scrolls++) {   // a scroll down to the end asks for the next page
            list.scrollBy(0, 1000000);
            waitFor("the next page", () -> reloading.getVisibility() != View.VISIBLE);
        }
        LocalDate now = LocalDate.now();
        List<String> expected = new ArrayList<>();
        for (JSONObject p : list(customer(ECO), "expiredPackages")) {
            LocalDate start = now.minusDays(p.getInt("startDaysAgo"));
            expected.add(shamsi(start) + "|" + shamsi(start.plusDays(p.getInt("days") - 1))
                    + "|" + Util.changeKBtoMBorGig(p.getLong("usageKB")));
        }
        List<String> shown = rows(list, R.id.txtfromdate, R.id.txtenddate, R.id.txtUsage);
        Collections.sort(expected);
        Collections.sort(shown);
        assertEquals(expected, shown);
    }

    // ---- provider messages ----

    @Test
    public void providerMessagesStartedFromTheHostListTheCurrentNotifications() throws Exception {
        List<JSONObject> current = new ArrayList<>();
        for (JSONObject n : list(data(), "notifications"))
            if (n.getInt("fromDaysAgo") >= 0 && n.getInt("toInDays") >= 0) current.add(n);
        current.sort(Comparator.comparingInt(n -> n.optInt("fromDaysAgo")));
        List<String> expected = new ArrayList<>();
        for (JSONObject n : current)
            expected.add(n.getString("Name") + "|" + Html.fromHtml(n.getString("Content")));

        // Nothing in the app opens this screen: it is started as the system starts a registered
        // activity, once the customer is logged in on the main screen.
        MyActivity main = mainScreen();
        Activity messages = Robolectric.buildActivity(ReportSpecialMessageActivity.class,
                new Intent(main, ReportSpecialMessageActivity.class)).setup().get();
        assertEquals(expected, rows(loadedList(messages.getWindow().getDecorView(), R.id.recyclerview),
                R.id.txtmessage_report, R.id.txtdesc_report));
    }
}
