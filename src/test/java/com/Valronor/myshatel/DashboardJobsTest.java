package com.Valronor.myshatel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.control.Extend_ServiceActiviy;
import com.Valronor.myshatel.control.MyActivity;
import com.Valronor.myshatel.control.PurchaseTrafficActivity;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.control.TrafficDomainDetailActivity;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.DailyUsageTrafficDto;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.parsers.JsonParser;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.utility.enumtype.Route;
import com.Valronor.myshatel.utility.enumtype.TrafficPackageType;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.Util;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import static com.Valronor.myshatel.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The economy dashboard, the unlimited dashboard, the traffic-domain detail, buying traffic and
 * extending the service, driven from the main screen that Splash opens for a saved account; the
 * figures are checked against what the stand-in service answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }


    private static final UserAccountDto ECONOMY = StandIn.account("1001", "eco1001pass");
    private static final UserAccountDto UNLIMITED = StandIn.account("1002", "unl1002pass");

    @Before
    public void setUp() {
        StandIn.start();
    }

    // ---- driving the app ----

    /** Idles the main looper until the activity starts another one. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the launcher with a saved account: the dashboard view, once its chart has loaded. */
    private static View dashboard(UserAccountDto account) throws Exception {
        new UserAccountDAL().insertOrUpdate(StandIn.account(account.getCustomerId(), account.getPassword()));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        MyActivity main = open(MyActivity.class, nextStarted(splash));
        Fragment dashboard = main.getSupportFragmentManager().getFragments().get(0);
        waitFor("the chart", () -> !text(dashboard.getView(), R.id.max_traffic).equals("-"));
        return dashboard.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity activity, View button) throws InterruptedException {
        button.performClick();
        return nextStarted(activity);
    }

    // ---- what the server answers, read with the app's parser ----

    private static Object server(Route route, UserAccountDto account, String... params) throws Exception {
        LinkedHashMap<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i += 2)
            p.put(params[i], params[i + 1]);
        return new BaseMyValronorService().executeService(route.getSoapAction(), route.getMethodName(), account, p);
    }

    private static List<TrafficPackageDto> packages(UserAccountDto account, int domain) throws Exception {
        List<TrafficPackageDto> all = JsonParser.getInstance().getParseCurrentTrafficPackages(account,
                server(Route.FindCurrentTrafficPackages, account));
        List<TrafficPackageDto> of = new ArrayList<>();
        for (TrafficPackageDto p : all)
            if (p.getTrafficDomainId() == domain)
                of.add(p);
        return of;
    }

    /** The daily chart in MB (KB / 1024) of GetUsageDailyReport. */
    private static float[] chart(UserAccountDto account) throws Exception {
        List<DailyUsageTrafficDto> days = JsonParser.getInstance().getParseDailyUsageTraffics(server(Route.GetUsageDailyReport, account));
        float[] mb = new float[days.size()];
        for (int i = 0; i < mb.length; i++)
            mb[i] = Long.parseLong(days.get(i).getUsageNonFreeWithoutDimention()) / 1024f;
        return mb;
    }

    private static void assertChart(View dashboard, UserAccountDto account) throws Exception {
        int max = 0;
        float sum = 0;
        for (float mb : chart(account)) {
            max = Math.max(max, (int) mb);
            sum += mb;
        }
        assertEquals(max / 1024 == 0 ? max + "MB" : max / 1024 + "GB", text(dashboard, R.id.max_traffic));
        int sumGb = (int) (sum / 1024);
        assertEquals(sumGb == 0 ? (int) sum + " مگابایت " : sumGb + " گیگابایت ", text(dashboard, R.id.txt_sum_traffic_weekly));
    }

    private static String remainingGb(long creditKB, long usageKB) {
        return new DecimalFormat("##.##").format(Math.max(0, creditKB - usageKB) / 1024.0 / 1024.0);
    }

    // ---- the economy dashboard and the traffic-domain detail ----

    @Test
    public void economyDashboardShowsTheInternetPackageTheOtherDomainsAndTheDailyChart() throws Exception {
        View dashboard = dashboard(ECONOMY);
        // the internet card: the first domain's packages, extra-usage ones apart
        List<TrafficPackageDto> internet = packages(ECONOMY, 1);
        long credit = 0, usage = 0;
        for (TrafficPackageDto p : internet)
            if (p.getTrafficPackageTypeId() != TrafficPackageType.ExtraUsage.getValue()) {
                credit += p.getCreditKB();
                usage += p.getUsageKB();
            }
        assertEquals(usage * 100 / credit + "%", text(dashboard, R.id.txt_precent_usage));
        assertEquals(remainingGb(credit, usage), text(dashboard, R.id.txt_remain_usage));
        assertEquals(remainingGb(credit, usage), text(dashboard, R.id.txt_remain_usage2));
        CalendarTool calendar = new CalendarTool();
        assertEquals("تا تاریخ " + calendar.getDateWithMonthStringFormat(calendar.GregorianToShamsi(new Date())),
                text(dashboard, R.id.txt_date));
        assertChart(dashboard, ECONOMY);

        // the other traffic domain in the special-package list
        List<TrafficPackageDto> internal = packages(ECONOMY, 2);
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(internal.get(0).getUsageKB() * 100 / internal.get(0).getCreditKB() + "% "
                + RuntimeEnvironment.getApplication().getString(R.string.usage), text(row, R.id.txtPrecentUsage));

        // the detail of the internet domain lists its packages from the local store
        Activity main = (Activity) dashboard.getContext();
        TrafficDomainDetailActivity detail = open(TrafficDomainDetailActivity.class, click(main, dashboard.findViewById(R.id.btnShowDetail)));
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        assertEquals(internet.size(), rows.getAdapter().getItemCount());
        for (int i = 0; i < internet.size(); i++)
            assertEquals("ترافیک باقی مانده: " + Util.changeKBtoMBorGig(
                    internet.get(i).getCreditKB() - internet.get(i).getUsageKB()), text(rows.getChildAt(i), R.id.txtRemainTraffic));

        // and the row of the other domain opens that domain's detail
        Intent other = click(main, row.findViewById(R.id.btnShowDetail));
        assertEquals(2, other.getIntExtra("TrafficDomainId", 0));
        detail = open(TrafficDomainDetailActivity.class, other);
        assertEquals(internal.size(), ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    // ---- the unlimited dashboard ----

    @Test
    public void unlimitedDashboardShowsTheRemainingDaysTheBilledUptoAndTheChart() throws Exception {
        View dashboard = dashboard(UNLIMITED);
        CustomerDto customer = JsonParser.getInstance().getParseCustomerInfo(server(Route.CustomerSummerizeInfoSOv2, UNLIMITED));
        assertEquals(customer.getServiceRemainingDay() + " روز", text(dashboard, R.id.txt_day_remain));
        assertEquals(customer.getBilledUpto(), text(dashboard, R.id.txt_date));
        assertEquals(new CalendarTool().getDateWithMonthStringFormat(customer.getBilledUpto()), text(dashboard, R.id.txt_remain_day));
        assertChart(dashboard, UNLIMITED);

        Activity main = (Activity) dashboard.getContext();
        open(Extend_ServiceActiviy.class, click(main, dashboard.findViewById(R.id.btn_extend_service)));
    }

    // ---- buying traffic ----

    @Test
    public void buyTrafficOpensTheStoreAddressTheServerGives() throws Exception {
        View dashboard = dashboard(ECONOMY);
        Activity main = (Activity) dashboard.getContext();
        PurchaseTrafficActivity purchase = open(PurchaseTrafficActivity.class, click(main, dashboard.findViewById(R.id.btn_buy_traffic)));
        Intent browser = click(purchase, purchase.findViewById(R.id.btn_traffic_purchase));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String url = JsonParser.getInstance().getParsePurchaseGigURL(
                server(Route.GetPurchaseGigURL, ECONOMY, "RequestorAgent", ApplicationData.appId));
        assertEquals(url, browser.getDataString());
        assertTrue(purchase.isFinishing());
        // the floating button leads to the same screen
        open(PurchaseTrafficActivity.class, click(main, dashboard.findViewById(R.id.btn_buy_traffic_floating)));
    }

    // ---- extending the service ----

    @Test
    public void extendServiceOpensTheRenewAddressOrDialsThePaymentSerial() throws Exception {
        View dashboard = dashboard(ECONOMY);
        Activity main = (Activity) dashboard.getContext();
        Extend_ServiceActiviy extend = open(Extend_ServiceActiviy.class, click(main, dashboard.findViewById(R.id.btn_extend_service)));
        // the payment serial that the main screen asked for on opening
        String serial = JsonParser.getInstance().getPaymentSerialParser(
                server(Route.PaymentSerialWSO, ECONOMY), new CustomerDto()).getPaymentSerial();
        waitFor("the payment serial", () -> ApplicationData.customerSummerizeInfo.getPaymentSerial() != null);
        Intent call = click(extend, extend.findViewById(R.id.btn_extend_ussd));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertEquals(serial + "#", call.getData().getSchemeSpecificPart());

        Intent browser = click(extend, extend.findViewById(R.id.btn_extend_web));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String url = JsonParser.getInstance().getParseRenewURL(
                server(Route.GetRenewURL, ECONOMY, "RequestorAgent", ApplicationData.appId));
        assertEquals(url, browser.getDataString());
    }

    // the error paths of buying traffic

    @Test
    public void buyTrafficOfflineOrRefusedOpensNoBrowserAndSaysWhy() throws Exception {
        View dashboard = dashboard(ECONOMY);
        PurchaseTrafficActivity purchase = open(PurchaseTrafficActivity.class,
                click((Activity) dashboard.getContext(), dashboard.findViewById(R.id.btn_buy_traffic)));
        Context app = RuntimeEnvironment.getApplication();

        // the server no longer takes the password: the time-out bar, whose OK closes the screen
        ApplicationData.account.setPassword("changed");
        purchase.findViewById(R.id.btn_traffic_purchase).performClick();
        View root = purchase.getWindow().getDecorView();
        waitFor("the message bar", () -> root.findViewById(R.id.snackbar_text) != null);
        assertEquals(app.getString(R.string.time_out), text(root, R.id.snackbar_text));
        assertNull(shadowOf(purchase).getNextStartedActivity());
        root.findViewById(R.id.snackbar_action).performClick();
        assertTrue(purchase.isFinishing());

        // offline: the no-internet dialog and no request
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        purchase = Robolectric.buildActivity(PurchaseTrafficActivity.class).setup().get();
        purchase.findViewById(R.id.btn_traffic_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.no_internet), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(purchase).getNextStartedActivity());
    }
}
