package com.Valronor.myshatel;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.valronor.myshatel.ui.home.HomeActivity;
import com.valronor.myshatel.ui.home.menu.MenuListFragmentDirections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import ei.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu and its services, in HomeActivity against the SOAP stand-in: the menu leads to each
 * destination; change of service (filters, submit, terms, payment), the phone line, the mobile
 * number, static IP and game profiles each show what the service answers from its data and send
 * what the customer asks for. Each job uses its own customer, as the stand-in keeps requests for
 * the run.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    private HomeActivity home;
    private ActivityController<HomeActivity> controller;

    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    // ---- driving the app ----

    /** HomeActivity signed in as the customer, on the menu. The dashboard, the graph's start, is not under test: a blank screen stands for it. */
    private NavController openMenu(String customerId, String password) {
        PreferenceStore.INSTANCE.putString("userToken", Base64.getEncoder().encodeToString((customerId + ":" + password).getBytes()));
        PreferenceStore.INSTANCE.putString("activeSubject", customerId);
        controller = Robolectric.buildActivity(HomeActivity.class);
        home = controller.get();
        home.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader loader, String className) {
                return className.endsWith(".DashboardFragment") ? new Fragment() : super.instantiate(loader, className);
            }
        });
        controller.setup();
        NavController nav = navController();
        nav.navigate(R.id.menuListFragment);
        node("مدیریت سرویس");
        return nav;
    }

    private NavHostFragment host() {
        return (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
    }

    private NavController navController() {
        return host().getNavController();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(String what, BooleanSupplier done) throws AssertionError {
        long end = System.currentTimeMillis() + 20000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, ok);
    }

    /** The Compose nodes of the shown screens and sheets. */
    private List<SemanticsNode> nodes() {
        List<SemanticsNode> out = new ArrayList<>();
        for (Fragment f : host().getChildFragmentManager().getFragments())
            if (f.getView() != null && f.isResumed()) collect(f.getView(), out);
        return out;
    }

    private static void collect(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            walk(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void walk(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) walk(child, out);
    }

    private static String text(SemanticsNode node) {
        StringBuilder text = new StringBuilder();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText()))
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) text.append(s.getText());
        return text.toString();
    }

    /** Waits for a node showing this text. */
    private SemanticsNode node(String shown) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (SemanticsNode n : nodes()) if (text(n).equals(shown)) return n;
            idle();
        }
        List<String> texts = new ArrayList<>();
        for (SemanticsNode n : nodes()) texts.add(text(n));
        throw new AssertionError("'" + shown + "' not on screen: " + texts);
    }

    /** Taps what shows this text, as a finger would: the nearest clickable node holding it. */
    private void tap(String shown) {
        SemanticsNode n = node(shown);
        while (!n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) n = n.getParent();
        n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void waitForToast(String text) {
        waitFor("the message '" + text + "'", () -> text.equals(toast()));
    }

    private void waitForDestination(int id) {
        waitFor("destination " + home.getResources().getResourceEntryName(id),
                () -> navController().getCurrentDestination() != null && navController().getCurrentDestination().getId() == id);
    }

    // ---- the menu ----

    @Test
    public void eachMenuItemLeadsWhereItsActionSays() {
        NavController nav = openMenu("1001", "eco1001pass");
        // the change-phone item is wired to the change of line number
        String[] items = {"تغییر سرویس", "تغییر شماره تلفن", "درخواست آی‌پی ثابت", "فعال‌سازی پروفایل بازی"};
        int[] destinations = {R.id.changeServiceFragment, R.id.changeLineNumberFragment, R.id.requestStaticIpFragment, R.id.gameProfileFragment};
        for (int i = 0; i < items.length; i++) {
            tap(items[i]);
            waitForDestination(destinations[i]);
            nav.popBackStack(R.id.menuListFragment, false);
            waitForDestination(R.id.menuListFragment);
        }
        // (the network-management item: NetworkToolsTest, through StandIn.openNetworkManagement)
        // the send-ticket sheet's choices lead to a new ticket
        androidx.navigation.NavDestination menu = nav.getCurrentDestination();
        assertEquals(R.id.newTicketFragment, menu.getAction(MenuListFragmentDirections.Companion
                .actionToNewTicket(com.valronor.myshatel.model.home.TicketType.SALES).getActionId()).getDestinationId());
        tap("ارسال تیکت به پشتیبانی");
        waitFor("the send-ticket sheet", () -> host().getChildFragmentManager().findFragmentByTag("SendTicketBottomSheet") != null);
        ((DialogFragment) host().getChildFragmentManager().findFragmentByTag("SendTicketBottomSheet")).dismiss();

        // voice of customer and online chat are the home screen's sheets; contact support dials the support line
        tap("صدای مشتری");
        waitFor("the voice-of-customer sheet", () -> home.getSupportFragmentManager().findFragmentByTag("MyValronorBottomSheet") != null);
        tap("تماس با پشتیبانی");
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02190000000", dial.getDataString());
    }

    // ---- change of service ----

    @Test
    public void changeOfServiceIsFilteredAskedForAfterTheTermsAndPaid() {
        openMenu("1003", "new1003pass");
        tap("تغییر سرویس");
        node("ADSL4096-Eco-3M"); // the first page: the services but the customer's own (ADSL4096-Eco)
        tap("سرعت: همه");
        waitFor("the speed choices", () -> optionSheet() != null);
        clickText(optionSheet().getView(), "16 مگابیت");
        tap("جستجو");
        node("VDSL16384-Eco");
        waitFor("only 16 Mb services", () -> nodes().stream().noneMatch(n -> text(n).startsWith("ADSL")));

        tap("VDSL16384-Eco");
        tap("ثبت درخواست تغییر سرویس");
        waitForDestination(R.id.submitChangeServiceBottomSheet);
        node("سرویس جدید: VDSL16384-Eco");
        tap("بررسی هزینه");
        node("مبلغ قابل پرداخت: 2,400,000 ریال");
        tap("ثبت و ارسال");
        waitForToast("ابتدا شرایط تغییر سرویس را بپذیرید.");

        tap("شرایط تغییر سرویس");
        waitForDestination(R.id.changeServiceTermsBottomSheet);
        tap("شرایط را می‌پذیرم");
        node("شرایط را پذیرفته‌اید");
        tap("بستن");
        waitForDestination(R.id.submitChangeServiceBottomSheet);
        tap("ثبت و ارسال");
        waitForDestination(R.id.changeServicePaymentBottomSheet);
        assertEquals(home.getString(R.string.change_service_registered), toast());
        node("مبلغ قابل پرداخت: 2,400,000 ریال");
        String request = nodes().stream().map(MenuJobsTest::text).filter(t -> t.startsWith("درخواست شماره ")).findFirst().get().substring(14);
        tap("پرداخت");
        waitForDestination(R.id.menuListFragment);
        Intent payment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://my.isp.example/Store/ChangeService?customerId=1003&requestId=" + request, payment.getDataString());

        // while it is unpaid, the change-of-service screen leads to its invoice
        tap("تغییر سرویس");
        tap("مشاهده صورتحساب");
        waitForDestination(R.id.changeServicePaymentBottomSheet);
        node("درخواست شماره " + request);
    }

    @Test
    public void servicesComeAPageAtATimeAndAPromotionLowersThePrice() {
        openMenu("1004", "eco1004pass");
        tap("تغییر سرویس");
        node("ADSL8192-Eco-3M");
        tap("ثبت درخواست تغییر سرویس"); // nothing chosen yet
        waitForToast(home.getString(R.string.choose_service));
        tap("سرویس‌های بیشتر");
        node("VDSL16384-Unlimited-6M");
        tap("سرویس‌های بیشتر"); // the last page was the last
        waitFor("the end of the list", () -> nodes().stream().noneMatch(n -> text(n).equals("سرویس‌های بیشتر")));
        assertEquals(8, nodes().stream().filter(n -> text(n).equals("درخواست این سرویس")).count());

        tap("تخفیف‌ها");
        waitForDestination(R.id.servicePromotionBottomSheet);
        tap("جشنواره پاییز");
        waitForDestination(R.id.submitChangeServiceBottomSheet);
        node("سرویس جدید: VDSL16384-Unlimited-6M");
        node("تخفیف: جشنواره پاییز");
        tap("بررسی هزینه");
        node("تخفیف: 4,010,000 ریال");
        node("مبلغ قابل پرداخت: 16,040,000 ریال");
    }

    @Test
    public void offlineTheMenuOnlySaysSoWhereItsItemsCheck() {
        NavController nav = openMenu("1001", "eco1001pass");
        shadowOf((android.net.ConnectivityManager) home.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (String item : new String[]{"تغییر سرویس", "تغییر شماره تلفن", "درخواست آی‌پی ثابت", "فعال‌سازی پروفایل بازی", "صدای مشتری"}) {
            ShadowToast.reset();
            tap(item);
            assertEquals(home.getString(R.string.no_internet), toast());
            assertEquals(R.id.menuListFragment, nav.getCurrentDestination().getId());
        }
        tap("گفتگوی آنلاین"); // no check before the chat sheet
        waitFor("the online-chat sheet", () -> home.getSupportFragmentManager().findFragmentByTag("MyValronorBottomSheet") != null);
    }

    // ---- phone line, mobile number, static IP, game profile ----

    @Test
    public void theLineItemShowsTheServicesPhoneLine() {
        openMenu("1001", "eco1001pass");
        tap("تغییر شماره تلفن");
        node("021-22334455");
        node("سرویس: ADSL8192-Eco");
    }

    @Test
    public void theMobileNumberIsChangedThroughTheGatewaySheetAndAWrongOneIsRefused() {
        NavController nav = openMenu("1002", "unl1002pass");
        nav.navigate(R.id.changePhoneFragment);
        node("09352345678");
        tap("تغییر شماره همراه");
        typeText("0935");
        tap("ثبت و ارسال");
        waitForToast("شماره همراه باید ۱۱ رقم و با ۰۹ آغاز شود.");
        typeText("09350001122");
        tap("ثبت و ارسال");
        waitForToast("شماره همراه شما به 09350001122 تغییر کرد.");
        waitForDestination(R.id.menuListFragment);
        nav.navigate(R.id.changePhoneFragment);
        node("09350001122");
    }

    @Test
    public void aStaticIpPackageIsChosenConfirmedAndAskedForOnce() {
        openMenu("1001", "eco1001pass");
        tap("درخواست آی‌پی ثابت");
        waitForDestination(R.id.requestStaticIpFragment);
        View screen = host().getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        waitFor("the packages", () -> screen.findViewById(R.id.packagesContainer).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals(home.getString(R.string.choose_service), toast());

        clickText(screen, "آی‌پی ثابت سه‌ماهه");
        screen.findViewById(R.id.submitButton).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("درخواست آی‌پی ثابت سه‌ماهه, 1,650,000 ریال ثبت شود؟",
                ((android.widget.TextView) confirm.findViewById(R.id.text)).getText().toString());
        confirm.getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("https://my.isp.example/Terms/StaticIp", shadowOf(home).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.submitButton).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitForDestination(R.id.menuListFragment);
        assertEquals(home.getString(R.string.request_submitted_successfully), toast());

        tap("درخواست آی‌پی ثابت");
        waitForDestination(R.id.requestStaticIpFragment);
        View again = host().getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        waitFor("the packages", () -> again.findViewById(R.id.packagesContainer).getVisibility() == View.VISIBLE);
        clickText(again, "آی‌پی ثابت یک‌ماهه");
        again.findViewById(R.id.submitButton).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("درخواست آی‌پی ثابت شما پیش‌تر ثبت شده است.");
    }

    @Test
    public void aGameProfileIsActivatedAfterItsRules() {
        openMenu("1001", "eco1001pass");
        tap("فعال‌سازی پروفایل بازی");
        node("پروفایل بازی‌های آنلاین");
        node("350,000 ریال"); // a month's price: the service is paid for 10 more days
        tap("فعال‌سازی");
        android.app.AlertDialog rules = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(rules).getMessage().toString().startsWith("پروفایل بازی تا پایان دوره سرویس فعلی فعال می‌ماند"));
        // the screen is recreated (a rotation): the rules come back with it, and accepting them still activates
        controller.recreate();
        home = controller.get();
        idle();
        android.app.AlertDialog again = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(rules, again);
        assertEquals(shadowOf(rules).getMessage().toString(), shadowOf(again).getMessage().toString());
        again.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitForDestination(R.id.menuListFragment);
        assertEquals(home.getString(R.string.submit_successful), toast());
        tap("فعال‌سازی پروفایل بازی");
        node("پروفایل فعال شما");
    }

    /** Types into the text field on screen. */
    private void typeText(String text) {
        SemanticsNode field = nodes().stream().filter(n -> n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())).findFirst().get();
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, List.of(), List.of()));
        idle();
    }

    private sheet.OptionSheet<?> optionSheet() {
        for (Fragment f : host().getChildFragmentManager().getFragments()) if (f instanceof sheet.OptionSheet && f.isResumed()) return (sheet.OptionSheet<?>) f;
        return null;
    }

    private static void clickText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("'" + text + "' on screen", views.size() > 0);
        views.get(0).performClick();
        idle();
    }
}
