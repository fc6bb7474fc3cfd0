package com.Valronor.myshatel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.parsers.JsonParser;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.utility.enumtype.Route;
import com.valronor.myshatel.ui.adsl.dashboard.DashboardFragment;
import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel;
import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel.CustomerState;
import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel.DashboardUiState;
import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel.UsageState;
import com.valronor.myshatel.ui.adsl.dashboard.extend.ExtendServiceBottomSheet;
import com.valronor.myshatel.ui.home.HomeActivity;
import com.valronor.myshatel.ui.home.update.ForceUpdateActivity;
import com.valronor.myshatel.ui.intro.IntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import ei.PreferenceStore;
import standin.soap.SoapServiceStandIn;
import model.TrafficPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HomeActivity opens the ADSL dashboard for the stored session, the dashboard shows the
 * customer's service and traffic, buys a package, extends the service (dialog and sheet); then the
 * contract states that the dashboard's view model tells apart. Figures come from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    private static void waitFor(String what, BooleanSupplier done) {
        StandIn.waitFor(what, Duration.ofMillis(16), 20, done);
    }

    /** The next screen started with this action or class (others, such as the permission request, are passed over). */
    private static Intent started(Activity activity, String actionOrClass) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a screen for " + actionOrClass, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && (actionOrClass.equals(next[0].getAction())
                || next[0].getComponent() != null && actionOrClass.equals(next[0].getComponent().getClassName())));
        return next[0];
    }

    private static void signIn(String id, String password) {
        PreferenceStore.INSTANCE.putString("userToken", Base64.getEncoder().encodeToString((id + ":" + password).getBytes()));
        PreferenceStore.INSTANCE.putString("activeSubject", id);
    }

    private static HomeActivity home(String id, String password) {
        signIn(id, password);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The navigation host's fragment of this class (a dialog destination included), or null. */
    private static Fragment shown(HomeActivity home, Class<?> type) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    // ---- the stand-in's answers, read with the app's SOAP layer ----

    private static Object server(Route route, UserAccountDto account, String... params) throws Exception {
        LinkedHashMap<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i += 2) p.put(params[i], params[i + 1]);
        return new BaseMyValronorService().executeService(route.getSoapAction(), route.getMethodName(), account, p);
    }

    private static String field(Object answer, String name) {
        return ((SoapObject) ((SoapObject) answer).getProperty(0)).getProperty(name).toString();
    }

    private static String value(Object answer) {
        return ((SoapObject) answer).getProperty(0).toString();
    }

    private static String gb(long kb) {
        return String.format(Locale.ROOT, "%.2f", kb / 1048576.0);
    }

    // ---- the Compose part of a screen ----

    private static void collect(SemanticsNode node, List<SemanticsNode> into) {
        into.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, into);
    }

    private static List<SemanticsNode> nodes(View root) {
        List<SemanticsNode> all = new ArrayList<>();
        if (root instanceof ViewRootForTest)
            collect(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), all);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(nodes(((ViewGroup) root).getChildAt(i)));
        return all;
    }

    /** The texts of the node and its descendants, one a line. */
    private static String texts(SemanticsNode node) {
        StringBuilder sb = new StringBuilder();
        List<SemanticsNode> all = new ArrayList<>();
        collect(node, all);
        for (SemanticsNode n : all) {
            SemanticsConfiguration c = n.getConfig();
            if (c.contains(SemanticsProperties.INSTANCE.getText()))
                for (AnnotatedString s : c.get(SemanticsProperties.INSTANCE.getText())) sb.append(s.getText()).append('\n');
        }
        return sb.toString();
    }

    private static String screenTexts(View root) {
        StringBuilder sb = new StringBuilder();
        for (SemanticsNode n : nodes(root)) if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) sb.append(texts(n));
        return sb.toString();
    }

    /** Taps the clickable element labelled with this text. */
    private static void tap(View root, String label) {
        for (SemanticsNode n : nodes(root))
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts(n).contains(label)) {
                n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                return;
            }
        throw new AssertionError("nothing labelled " + label + " in\n" + screenTexts(root));
    }

    // ---- home ----

    @Test
    public void homeOpensTheDashboardWithTheCustomersDataAndAForcedVersionTheUpdateScreen() throws Exception {
        UserAccountDto unlimited = StandIn.account("1002", "unl1002pass");
        Object contract = server(Route.GetCustomerContractState, unlimited);
        String days = field(server(Route.CustomerSummerizeInfoSOv2, unlimited), "ServiceRemainingDay");
        HomeActivity home = home("1002", "unl1002pass");
        TextView name = home.findViewById(R.id.serviceNameText);
        View root = home.findViewById(R.id.composeView);
        String period = home.getString(R.string.dashboard_remaining_days, Integer.parseInt(days), Integer.parseInt(field(contract, "TotalPeriod")));
        waitFor("the dashboard's figures", () -> screenTexts(root).contains(period));
        assertEquals(R.id.dashboardFragment, NavHostFragment.findNavController(shown(home, DashboardFragment.class)).getCurrentDestination().getId());
        assertEquals(field(contract, "ServiceDisplayName"), name.getText().toString());

        // a newer major version in the service's data forces the update, at home and at the intro (asked without an account)
        SoapServiceStandIn newer = StandIn.startEdited("\"appVersion\": \"3.1.0\"", "\"appVersion\": \"4.0.0\"");
        try {
            started(home("1001", "eco1001pass"), ForceUpdateActivity.class.getName());
            started(Robolectric.buildActivity(IntroActivity.class).setup().get(), ForceUpdateActivity.class.getName());
        } finally {
            newer.stop();
            StandIn.start();
        }
    }

    // ---- the dashboard ----

    @Test
    public void economyDashboardShowsUsageAndPackagesAndBuysAndExtendsThroughTheStandIn() throws Exception {
        UserAccountDto economy = StandIn.account("1001", "eco1001pass");
        List<TrafficPackageDto> all = JsonParser.getInstance().getParseCurrentTrafficPackages(economy, server(Route.FindCurrentTrafficPackages, economy));
        long total = 0, used = 0, base = 0;
        for (TrafficPackageDto p : all) {
            if (p.getTrafficDomainId() != all.get(0).getTrafficDomainId()) continue;
            total += p.getCreditKB();
            if (p.getTrafficPackageTypeId() != 2) used += p.getUsageKB();
            if (p.getTrafficPackageTypeId() == 1) base += p.getCreditKB();
        }
        HomeActivity home = home("1001", "eco1001pass");
        // the service's promotions (asked without an account) show in the carousel
        waitFor("the promotions", () -> home.findViewById(R.id.promotionCarousel).getVisibility() == View.VISIBLE);
        // to the Namava screen by its banner and back: the dashboard goes on with its view model
        NavController nav = NavHostFragment.findNavController(shown(home, DashboardFragment.class));
        home.findViewById(R.id.namavaBanner).performClick();
        waitFor("the Namava screen", () -> nav.getCurrentDestination().getId() == R.id.namavaPurchaseFragment);
        nav.popBackStack();
        waitFor("the dashboard again", () -> shown(home, DashboardFragment.class) != null && shown(home, DashboardFragment.class).isResumed());
        View root = home.findViewById(R.id.composeView);
        String remaining = home.getString(R.string.dashboard_remaining_traffic, gb(total - used), gb(total), "گیگابایت");
        waitFor("the usage", () -> screenTexts(root).contains(remaining));
        assertTrue(screenTexts(root).contains(home.getString(R.string.dashboard_used_traffic, gb(used), "گیگابایت")));
        assertTrue(screenTexts(root).contains(home.getString(R.string.dashboard_base_traffic, String.valueOf(Math.round(base / 1048576.0)), "گیگابایت")));

        // the traffic packages on sale to this customer: the internet ones of kind Gig, in the stand-in's order
        RecyclerView list = home.findViewById(R.id.packagesList);
        List<String> gigs = new ArrayList<>();
        SoapObject sale = (SoapObject) ((SoapObject) server(Route.FindPurchasablePackages, economy)).getProperty(0);
        for (int i = 0; i < sale.getPropertyCount(); i++) {
            SoapObject p = (SoapObject) sale.getProperty(i);
            if (p.getProperty("ServiceType").toString().equals("Internet") && p.getProperty("PackageKind").toString().equals("Gig"))
                gigs.add(p.getProperty("Id").toString());
        }
        waitFor("the packages", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(gigs.size(), list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the order's payment page, as the stand-in numbers its orders
        String paymentPage = started(home, Intent.ACTION_VIEW).getDataString();
        assertTrue(paymentPage, paymentPage.matches("https://my\\.isp\\.example/Store/Payment\\?order=\\d+&customerId=1001&packageId=" + gigs.get(0)));

        // extend: the service has an id, so the dialog asks how to pay: online, or by USSD code
        String renew = value(server(Route.GetRenewURL, economy, "RequestorAgent", "MyValronor.Android"));
        String serial = value(server(Route.GetMobilePaymentNumber, economy));
        tap(root, home.getString(R.string.dashboard_extend_service));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(renew, started(home, Intent.ACTION_VIEW).getDataString());
        tap(root, home.getString(R.string.dashboard_extend_service));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent dial = started(home, Intent.ACTION_DIAL);
        assertEquals(serial + "#", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void debtDashboardOpensTheExtendSheetWithTheLastInvoiceAndPaysOnline() throws Exception {
        UserAccountDto debtor = StandIn.account("1005", "debt1005pass");
        Object invoice = server(Route.GetLastInvoice, debtor);
        HomeActivity home = home("1005", "debt1005pass");
        View root = home.findViewById(R.id.composeView);
        waitFor("the debt flags", () -> screenTexts(root).contains(home.getString(R.string.dashboard_debt_payable)));
        assertTrue(screenTexts(root).contains(home.getString(R.string.dashboard_debt_internet_cut)));

        tap(root, home.getString(R.string.dashboard_extend_service));
        waitFor("the extend sheet", () -> shown(home, ExtendServiceBottomSheet.class) != null);
        View sheet = shown(home, ExtendServiceBottomSheet.class).getView();
        String number = home.getString(R.string.dashboard_invoice_number, field(invoice, "InvoiceNumber"));
        waitFor("the last invoice", () -> screenTexts(sheet).contains(number));
        long due = Long.parseLong(field(invoice, "Total")) - Long.parseLong(field(invoice, "PaymentAmount"))
                + Long.parseLong(field(invoice, "PriorDebit")) - Long.parseLong(field(invoice, "PriorCredit"));
        assertTrue(screenTexts(sheet).contains(home.getString(R.string.dashboard_invoice_due, String.format(Locale.ROOT, "%,d", due))));
        tap(sheet, home.getString(R.string.dashboard_pay));
        assertEquals(value(server(Route.GetRenewURL, debtor, "RequestorAgent", "MyValronor.Android")), started(home, Intent.ACTION_VIEW).getDataString());
    }

    // ---- the contract states, through the view model ----

    private static DashboardUiState.ContentUiState content(String id, String password) throws InterruptedException {
        signIn(id, password);
        DashboardViewModel model = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(DashboardViewModel.class), null, null);
        waitFor("the dashboard of " + id, () -> model.getUiState().getValue() instanceof DashboardUiState.ContentUiState);
        return (DashboardUiState.ContentUiState) model.getUiState().getValue();
    }

    @Test
    public void theContractStateChoosesWhatTheDashboardShows() throws Exception {
        assertTrue(((CustomerState.InUseState) content("1001", "eco1001pass").getCustomerState()).getUsageState() instanceof UsageState.OverviewState);
        // a service still being set up has no traffic yet: its step, not an endless load
        assertEquals(DashboardViewModel.CustomerInProgressUiState.WaitingForInstall,
                ((CustomerState.InProgressState) content("1003", "new1003pass").getCustomerState()).getInfo());
        assertTrue(content("1006", "end1006pass").getCustomerState() instanceof CustomerState.OutOfUseState);
        UsageState.FlagsState debt = (UsageState.FlagsState) ((CustomerState.InUseState) content("1005", "debt1005pass").getCustomerState()).getUsageState();
        assertEquals(new kotlin.Pair<>(true, true), debt.getFlags());
        // traffic used up: the packages on sale to an economy customer (data.json's purchasePackages),
        // for the internet only, by kind: Gig, then Promotion, then Limited
        UsageState.PackageListsState gig = (UsageState.PackageListsState) ((CustomerState.InUseState) content("1007", "gig1007pass").getCustomerState()).getUsageState();
        List<Long> ids = new ArrayList<>();
        for (List<TrafficPackage> group : List.of(gig.getPackages(), gig.getSpecialPackages(), gig.getLimitedPackages()))
            for (TrafficPackage p : group) ids.add(p.getId());
        assertEquals(List.of(6001L, 6002L, 6003L, 6004L, 6011L, 6012L, 6031L), ids);
    }
}
