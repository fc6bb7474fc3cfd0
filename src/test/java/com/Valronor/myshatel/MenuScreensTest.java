package com.Valronor.myshatel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Valronor.myshatel.activity.AboutActivity;
import com.Valronor.myshatel.activity.ChartActivity;
import com.Valronor.myshatel.activity.MessageFullActivity;
import com.Valronor.myshatel.activity.ReportCallingCardActivity;
import com.Valronor.myshatel.activity.ReportCallingCardDetialActivity;
import com.Valronor.myshatel.activity.ReportDailyTrafficActivity;
import com.Valronor.myshatel.activity.ReportFinancialActivity;
import com.Valronor.myshatel.activity.ReportKasperActivity;
import com.Valronor.myshatel.activity.ReportMessageActivity;
import com.Valronor.myshatel.activity.ReportVoipActivity;
import com.Valronor.myshatel.activity.ReportVoipDetialActivity;
import com.Valronor.myshatel.control.LoginActivity;
import com.Valronor.myshatel.control.MyActivity;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.core.utility.adapters.AdapterTrafficPageViewer;
import com.Valronor.myshatel.core.utility.tools.Session;
import com.Valronor.myshatel.core.utility.tools.SolarCalendar;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.Valronor.myshatel.StandIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activity/* screens picked in the sliding menu of the main screen (reached from the
 * launcher with a saved account), and the chart pages of AdapterTrafficPageViewer, which nothing
 * in the app hosts, so the host does. Expected values come from the stand-in's data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }

    private static JSONObject data;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/soap-server/data.json")), StandardCharsets.UTF_8));
    }

    private static List<JSONObject> list(JSONObject object, String key) {
        JSONArray array = object.optJSONArray(key);
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            items.add(array.optJSONObject(i));
        return items;
    }

    private static JSONObject customer(String id) {
        for (JSONObject customer : list(data, "customers"))
            if (customer.optString("customerId").equals(id))
                return customer;
        throw new AssertionError("no customer " + id);
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The main screen, as the launcher opens it for the saved account. */
    private static MyActivity signedIn(String customerId, String password) throws InterruptedException {
        new UserAccountDAL().insertOrUpdate(StandIn.account(customerId, password));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        return Robolectric.buildActivity(MyActivity.class, nextStarted(splash)).setup().get();
    }

    /** Opens the screen's sliding menu and taps the item. */
    private static void tap(SlidingActivity screen, int item) {
        screen.findViewById(R.id.lmenu).performClick();
        ListView menu = (ListView) screen.getSlidingMenu().findViewById(R.id.listmenuitem);
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the menu item on the main screen and opens the screen it starts. */
    private static <T extends Activity> T fromMenu(String customerId, String password, int item, Class<T> screen)
            throws InterruptedException {
        MyActivity main = signedIn(customerId, password);
        tap(main, item);
        T opened = open(screen, nextStarted(main));
        assertTrue(main.isFinishing());
        return opened;
    }

    /** The rows of the screen's report list once its task has bound them. */
    private static List<View> rows(Activity screen) throws InterruptedException {
        ListView list = (ListView) screen.findViewById(R.id.list_report);
        waitFor("the report", () -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(list.getAdapter().getView(i, null, list));
        return rows;
    }

    private static Intent tapRow(Activity screen, List<View> rows, int position) throws InterruptedException {
        ((ListView) screen.findViewById(R.id.list_report)).performItemClick(rows.get(position), position, position);
        return nextStarted(screen);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The Persian date, "yyyy/MM/dd", of the day daysAgo days before today. */
    private static String persianDate(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String[] p = new CalendarTool().GregorianToShamsi(day.getTime()).split("/");
        return String.format(Locale.ROOT, "%04d/%02d/%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** Calls or card sessions started in the last month (the data's are up to 27 or from 40 days ago), newest first. */
    private static List<String> lastMonth(JSONObject subscription, String key, String amount) {
        List<JSONObject> calls = list(subscription, key);
        calls.removeIf(call -> call.optInt("daysAgo") > 28);
        calls.sort(Comparator.comparingInt(call -> call.optInt("daysAgo")));
        List<String> shown = new ArrayList<>();
        for (JSONObject call : calls)
            shown.add(call.optString("destination") + " " + call.optLong(amount));
        return shown;
    }

    private static List<String> sessions(Activity detail) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (View row : rows(detail))
            shown.add(text(row, R.id.txtnumberphone) + " " + text(row, R.id.txtamountsub));
        return shown;
    }

    @Test
    public void financialRecordsShowTheCustomersInvoicesAndPayments() throws Exception {
        ReportFinancialActivity screen = fromMenu("1001", "eco1001pass", 1, ReportFinancialActivity.class);
        Set<String> shown = new HashSet<>();
        for (View row : rows(screen))
            shown.add(text(row, R.id.txtinvoce_number_report) + " " + text(row, R.id.txtpayment_report)
                    + " " + text(row, R.id.txtamount_report));
        Set<String> expected = new HashSet<>();
        for (JSONObject item : list(customer("1001"), "finance")) {
            boolean payment = item.optString("kind").equals("payment");
            expected.add("شماره فاکتور : " + (payment ? "-" : item.optString("number"))
                    + " کد پرداختی : " + (payment ? item.optString("number") : "-")
                    + " مبلغ : " + item.optLong("amount") + " ریال");
        }
        assertEquals(expected, shown);
    }

    @Test
    public void voipSubscriptionOpensItsCallsOfTheLastMonth() throws Exception {
        ReportVoipActivity screen = fromMenu("1001", "eco1001pass", 2, ReportVoipActivity.class);
        JSONObject subscription = list(customer("1001"), "voip").get(0);
        List<View> rows = rows(screen);
        assertEquals(1, rows.size());
        assertEquals(subscription.optString("serviceName"), text(rows.get(0), R.id.txtservice_name));

        ReportVoipDetialActivity detail = open(ReportVoipDetialActivity.class, tapRow(screen, rows, 0));
        assertEquals(lastMonth(subscription, "calls", "cost"), sessions(detail));
    }

    @Test
    public void callingCardOpensItsUsageOfTheLastMonth() throws Exception {
        ReportCallingCardActivity screen = fromMenu("1001", "eco1001pass", 3, ReportCallingCardActivity.class);
        JSONObject card = list(customer("1001"), "callingCards").get(0);
        List<View> rows = rows(screen);
        assertEquals(1, rows.size());
        assertEquals(card.optString("serviceName"), text(rows.get(0), R.id.txtservice_name));

        ReportCallingCardDetialActivity detail = open(ReportCallingCardDetialActivity.class, tapRow(screen, rows, 0));
        assertEquals(lastMonth(card, "usage", "amount"), sessions(detail));
    }

    @Test
    public void kasperskySubscriptionsAreListed() throws Exception {
        ReportKasperActivity screen = fromMenu("1001", "eco1001pass", 4, ReportKasperActivity.class);
        List<String> shown = new ArrayList<>();
        for (View row : rows(screen))
            shown.add(text(row, R.id.txtservice_name));
        List<String> expected = new ArrayList<>();
        for (JSONObject subscription : list(customer("1001"), "kaspersky"))
            expected.add(subscription.optString("serviceName"));
        assertEquals(expected, shown);
    }

    @Test
    public void aMenuScreenAfterLoggingInShowsThatCustomersData() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edtUsername)).setText("1002");
        ((TextView) login.findViewById(R.id.edtPassword)).setText("unl1002pass");
        login.findViewById(R.id.btnlogin).performClick();
        MyActivity main = open(MyActivity.class, nextStarted(login));
        tap(main, 4);
        List<View> rows = rows(open(ReportKasperActivity.class, nextStarted(main)));
        assertEquals(1, rows.size());
        assertEquals(list(customer("1002"), "kaspersky").get(0).optString("serviceName"), text(rows.get(0), R.id.txtservice_name));
    }

    @Test
    public void messagesOpenTheTappedMessageInFull() throws Exception {
        ReportMessageActivity screen = fromMenu("1001", "eco1001pass", 5, ReportMessageActivity.class);
        // the messages shown today, newest first
        List<JSONObject> current = list(data, "notifications");
        current.removeIf(n -> n.optInt("fromDaysAgo") < 0 || n.optInt("toInDays") < 0);
        current.sort(Comparator.comparingInt(n -> n.optInt("fromDaysAgo")));
        List<View> rows = rows(screen);
        List<String> names = new ArrayList<>();
        for (View row : rows)
            names.add(text(row, R.id.txtmessage_report));
        List<String> expected = new ArrayList<>();
        for (JSONObject n : current)
            expected.add(n.optString("Name"));
        assertEquals(expected, names);

        MessageFullActivity full = open(MessageFullActivity.class, tapRow(screen, rows, 1));
        assertEquals(Html.fromHtml(current.get(1).optString("Content")).toString(), text(full, R.id.txtmessage_full));
    }

    @Test
    public void dailyUsageListsEachDayBetweenTheChosenPersianDates() throws Exception {
        ReportDailyTrafficActivity screen = fromMenu("1001", "eco1001pass", 6, ReportDailyTrafficActivity.class);
        // from the first of this Persian month (the picker starts at today) to today
        screen.findViewById(R.id.btnfromdate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((android.view.ViewGroup) dialog.findViewById(R.id.datepicker)).getChildAt(2)).setValue(1);
        dialog.findViewById(R.id.btndialogok).performClick();
        SolarCalendar today = new SolarCalendar();
        assertEquals(today.year + "/" + today.month + "/1", text(screen, R.id.btnfromdate));

        View show = screen.findViewById(R.id.btnshowtraffic);
        show.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        show.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        List<String> shown = new ArrayList<>();
        for (View row : rows(screen))
            shown.add(text(row, R.id.txtservice_name) + " " + text(row, R.id.txttodate) + " " + text(row, R.id.txtfromdate));
        List<String> expected = new ArrayList<>();
        for (int daysAgo = today.day - 1; daysAgo >= 0; daysAgo--)
            for (JSONObject usage : list(customer("1001"), "usage"))
                if (usage.optInt("daysAgo") == daysAgo)
                    expected.add(persianDate(daysAgo) + " ارسال : " + usage.optLong("sendKB") / 1024 + "مگابایت"
                            + " دریافت : " + usage.optLong("receiveKB") / 1024 + "مگابایت");
        assertEquals(expected, shown);
    }

    @Test
    public void reportingAProblemMailsTheCustomersOffice() throws Exception {
        MyActivity main = signedIn("1001", "eco1001pass");
        tap(main, 7);
        ShadowDialog.getLatestDialog().findViewById(R.id.btncsmail).performClick();
        Intent mail = nextStarted(main);
        JSONObject customer = customer("1001");
        String office = null;
        for (JSONObject o : list(data, "offices"))
            if (o.optInt("cityId") == customer.optInt("cityId") && o.optInt("corporationPartId") == customer.optInt("corporationPartId"))
                office = o.optString("CSEmail");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{office}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("1001"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aboutShowsTheAppVersion() throws Exception {
        AboutActivity about = fromMenu("1002", "unl1002pass", 8, AboutActivity.class);
        assertEquals(about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName,
                text(about, R.id.txtversion));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        MyActivity main = signedIn("1002", "unl1002pass");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(main);
        preferences.edit().putBoolean("sentTokenToServer", true).commit();
        tap(main, 9);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(preferences.getAll().isEmpty());
    }

    @Test
    public void trafficPagesChartTheDailyUsageAndShowTheRemainingCredit() throws Exception {
        signedIn("1001", "eco1001pass");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdapterTrafficPageViewer chart = AdapterTrafficPageViewer.create(host, 0, Session.customerMiniInfo);
        AdapterTrafficPageViewer credit = AdapterTrafficPageViewer.create(host, 1, Session.customerMiniInfo);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, chart).add(android.R.id.content, credit).commitNow();

        // the report's days but today, oldest first, in MB
        XYPlot plot = (XYPlot) chart.getView().findViewById(R.id.xyplot);
        XYSeries series = plot.getSeriesSet().iterator().next();
        List<Integer> expected = new ArrayList<>();
        for (int daysAgo = data.optInt("usageDailyReportDays") - 1; daysAgo >= 1; daysAgo--)
            for (JSONObject usage : list(customer("1001"), "usage"))
                if (usage.optInt("daysAgo") == daysAgo)
                    expected.add((int) (usage.optLong("sendUsageKB") + usage.optLong("receiveUsageKB")) / 1024);
        List<Integer> plotted = new ArrayList<>();
        for (int i = 0; i < series.size(); i++)
            plotted.add(series.getY(i).intValue());
        assertEquals(expected, plotted);
        plot.performClick();
        assertEquals(ChartActivity.class.getName(), nextStarted(host).getComponent().getClassName());

        // the internet packages' credit and use, as the main screen loaded them
        long creditKB = 0, usageKB = 0;
        int internet = list(data, "trafficDomains").get(0).optInt("id");
        for (TrafficPackageDto traffic : ApplicationData.trafficPackages)
            if (traffic.getTrafficDomainId() == internet) {
                creditKB += traffic.getCreditKB();
                usageKB += traffic.getUsageKB();
            }
        assertEquals("%" + (int) ((double) usageKB / creditKB * 100), text(credit.getView(), R.id.txtpercent_traffic));
        assertEquals(new DecimalFormat("##.##").format((creditKB - usageKB) / 1024.0 / 1024.0) + "گیگابایت ترافیک باقی مانده",
                text(credit.getView(), R.id.txtremain_traffic));
    }
}
