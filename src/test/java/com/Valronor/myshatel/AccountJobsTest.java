package com.Valronor.myshatel;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valronor.database.CustomerEntity;
import com.valronor.database.MyValronorDatabase;
import com.valronor.myshatel.model.home.TicketType;
import com.valronor.myshatel.ui.adsl.account.AccountSwitcherFragment;
import com.valronor.myshatel.ui.adsl.contactus.ContactUsFragment;
import com.valronor.myshatel.ui.adsl.customer.CustomerListFragment;
import com.valronor.myshatel.ui.adsl.customer.edit.EditCustomerFragment;
import com.valronor.myshatel.ui.account.login.LoginActivity;
import com.valronor.myshatel.ui.home.HomeActivity;
import com.valronor.myshatel.ui.intro.IntroActivity;
import com.valronor.myshatel.ui.splash.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import auth.SplashAuthRepository;
import ei.PreferenceStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The accounts (list, switch, add, rename, delete, the account switcher) and contact us, in
 * HomeActivity's graph; the accounts are the stand-in's customers signed in through the app's
 * own login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final Map<String, String> PASSWORDS = Map.of("1001", "eco1001pass", "1002", "unl1002pass",
            "1003", "new1003pass", "1004", "eco1004pass");

    private HomeActivity home;
    private NavHostFragment host;
    private NavController nav;

    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    private interface Check {
        boolean done() throws Exception;
    }

    private static void waitFor(String what, Check done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        boolean ok;
        while (!(ok = done.done()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("timed out waiting for " + what, ok);
    }

    private static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    private static <T> T db(Callable<T> read) throws Exception {
        return Executors.newSingleThreadExecutor().submit(read).get();
    }

    private static List<CustomerEntity> stored() throws Exception {
        return db(() -> koin(MyValronorDatabase.class).customerDao().getCustomers());
    }

    private static CustomerEntity selected() throws Exception {
        return db(() -> koin(MyValronorDatabase.class).customerDao().getSelectedCustomer());
    }

    /** Signs the customers in through the app's login, in this order; the last one is the session's. */
    private static void signIn(String... ids) throws Exception {
        SplashAuthRepository auth = koin(SplashAuthRepository.class);
        for (String id : ids)
            assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> auth.login(id, PASSWORDS.get(id), c)));
    }

    private static String serviceName(String id) throws Exception {
        JSONArray customers = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/soap-server/data.json")), "UTF-8"))
                .getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++)
            if (customers.getJSONObject(i).getString("customerId").equals(id))
                return customers.getJSONObject(i).getString("serviceName");
        throw new AssertionError(id);
    }

    /** HomeActivity at this destination of its graph. */
    private void open(int destination, Class<? extends Fragment> screen) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        nav = host.getNavController();
        nav.navigate(destination);
        at(screen);
        // the home screen's own refresh signs the session's account in again: done before the test changes the session
        ViewModelStore store = home.getViewModelStore();
        for (String key : store.keys()) {
            Job work = JobKt.getJob(ViewModelKt.getViewModelScope(store.get(key)).getCoroutineContext());
            waitFor("the home screen's refresh", () -> !work.getChildren().iterator().hasNext());
        }
        while (shadowOf(home).getNextStartedActivity() != null) ; // what the home screen started itself
    }

    private void at(Class<? extends Fragment> screen) throws Exception {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(screen()) && screen().getView() != null);
    }

    private Fragment screen() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View view(int id) {
        return screen().requireView().findViewById(id);
    }

    private Intent started() throws Exception {
        Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    private static boolean opens(Intent intent, Class<?> screen) {
        return intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
    }

    private void rows(int count) throws Exception {
        RecyclerView list = (RecyclerView) view(R.id.customerList);
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
    }

    private View row(int position) throws Exception {
        RecyclerView list = (RecyclerView) view(R.id.customerList);
        list.scrollToPosition(position);
        waitFor("row " + position, () -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int position, int id) throws Exception {
        return row(position).findViewById(id);
    }

    private void confirm(boolean yes) throws Exception {
        waitFor("the confirmation", () -> home.getSupportFragmentManager().findFragmentByTag("MyValronorBottomSheet") != null);
        home.getSupportFragmentManager().findFragmentByTag("MyValronorBottomSheet").requireView()
                .findViewById(yes ? R.id.confirmButton : R.id.cancelButton).performClick();
    }

    // ---- the account list ----

    @Test
    public void listShowsTheStoredAccountsMarksTheActiveOneAddsAndSwitches() throws Exception {
        signIn("1001", "1002", "1004");
        open(R.id.customerListFragment, CustomerListFragment.class);
        rows(3);
        String[] ids = {"1001", "1002", "1004"};
        for (int i = 0; i < 3; i++) {
            assertEquals(serviceName(ids[i]), ((TextView) row(i, R.id.customerTitle)).getText().toString());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row(i, R.id.customerActive).getVisibility());
        }

        view(R.id.addAccountButton).performClick();
        assertTrue(opens(started(), LoginActivity.class));

        row(1).performClick();
        assertTrue(opens(started(), SplashActivity.class));
        assertTrue(home.isFinishing());
        assertEquals("1002", PreferenceStore.INSTANCE.getString("activeSubject"));
        assertEquals(SplashAuthRepository.Companion.token(StandIn.account("1002", "unl1002pass")),
                PreferenceStore.INSTANCE.getString("userToken"));
        assertEquals(1002, selected().getCustomerId());
    }

    @Test
    public void editRenamesAndDeletesOnConfirmAndDeletingTheActiveOneHandsTheSessionOn() throws Exception {
        signIn("1001", "1002", "1003");
        open(R.id.customerListFragment, CustomerListFragment.class);
        view(R.id.editButton).performClick();
        at(EditCustomerFragment.class);
        rows(3);

        ((EditText) row(0, R.id.customerNameInput)).setText("خانه");
        row(0, R.id.saveButton).performClick();
        waitFor("the new name", () -> "خانه".equals(stored().get(0).getLocalServiceName()));

        row(1, R.id.deleteButton).performClick();
        confirm(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, stored().size());
        row(1, R.id.deleteButton).performClick();
        confirm(true);
        waitFor("the deletion", () -> stored().size() == 2);

        // the list shows the new name and no more the deleted account
        view(R.id.backButton).performClick();
        at(CustomerListFragment.class);
        rows(2);
        assertEquals("خانه", ((TextView) row(0, R.id.customerTitle)).getText().toString());
        assertEquals(serviceName("1003"), ((TextView) row(1, R.id.customerTitle)).getText().toString());

        // the active account deleted: the first one left becomes the session's
        view(R.id.editButton).performClick();
        at(EditCustomerFragment.class);
        rows(2);
        row(1, R.id.deleteButton).performClick();
        confirm(true);
        assertTrue(opens(started(), SplashActivity.class));
        assertEquals("1001", PreferenceStore.INSTANCE.getString("activeSubject"));
        assertEquals(1001, selected().getCustomerId());
        assertEquals(1, stored().size());
    }

    @Test
    public void deletingTheLastAccountSignsOutToTheIntro() throws Exception {
        signIn("1001");
        open(R.id.editCustomerFragment, EditCustomerFragment.class);
        rows(1);
        row(0, R.id.deleteButton).performClick();
        confirm(true);
        Intent splash = started();
        assertTrue(opens(splash, SplashActivity.class));
        assertTrue(stored().isEmpty());
        assertNull(PreferenceStore.INSTANCE.getString("userToken"));
        assertNull(PreferenceStore.INSTANCE.getString("activeSubject"));
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        waitFor("the intro", () -> {
            Intent intro = shadowOf(next).getNextStartedActivity();
            return intro != null && opens(intro, IntroActivity.class);
        });
    }

    // ---- the account switcher (Compose) ----

    private static void nodes(SemanticsNode node, List<SemanticsNode> into) {
        into.add(node);
        for (SemanticsNode child : node.getChildren()) nodes(child, into);
    }

    private static String texts(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        StringBuilder all = new StringBuilder();
        if (text != null) for (AnnotatedString part : text) all.append(part.getText()).append('|');
        return all.toString();
    }

    /** The switcher's nodes, merged as a user sees them (a card and its texts are one). */
    private List<SemanticsNode> switcher() {
        List<SemanticsNode> all = new ArrayList<>();
        ComposeView compose = (ComposeView) view(R.id.composeView);
        nodes(((ViewRootForTest) compose.getChildAt(0)).getSemanticsOwner().getRootSemanticsNode(), all);
        return all;
    }

    private SemanticsNode card(String text) {
        for (SemanticsNode node : switcher())
            if (texts(node).contains(text + "|") && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return node;
        return null;
    }

    @Test
    public void switcherListsTheAccountsAndSelectsOne() throws Exception {
        signIn("1001", "1002");
        open(R.id.accountSwitcherFragment, AccountSwitcherFragment.class);
        waitFor("the accounts", () -> card(serviceName("1001")) != null && card(serviceName("1002")) != null);
        String first = texts(card(serviceName("1001"))), second = texts(card(serviceName("1002")));
        assertTrue(first, first.contains("ali.rezaei|") && !first.contains("فعال"));
        assertTrue(second, second.contains("maryam.ahmadi|") && second.contains("فعال|"));
        boolean selectedShown = false;
        for (SemanticsNode node : switcher()) selectedShown |= texts(node).contains("مریم احمدی|");
        assertTrue("the session's account at the top", selectedShown);

        card(serviceName("1001")).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertTrue(opens(started(), SplashActivity.class));
        assertEquals("1001", PreferenceStore.INSTANCE.getString("activeSubject"));
        assertEquals(1001, selected().getCustomerId());
    }

    // ---- contact us ----

    @Test
    public void contactUsOpensLinksDialsSupportAndLeadsToTheTicketScreens() throws Exception {
        signIn("1001");
        open(R.id.contactUsFragment, ContactUsFragment.class);

        view(R.id.telegramButton).performClick();
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://telegram.me/examplecorp", link.getDataString());
        view(R.id.callButton).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:02190000000", call.getDataString());

        // the ticket screens come with another issue: blank fragments stand at their ids
        NavGraph graph = nav.getGraph();
        for (int id : new int[]{R.id.newTicketFragment, R.id.ticketListFragment}) {
            FragmentNavigator.Destination destination = new FragmentNavigator.Destination(
                    nav.getNavigatorProvider().getNavigator(FragmentNavigator.class));
            destination.setId(id);
            destination.setClassName(Fragment.class.getName());
            graph.addDestination(destination);
        }
        Object[][] choices = {{R.id.salesTicketButton, R.id.newTicketFragment, TicketType.SALES},
                {R.id.supportTicketButton, R.id.newTicketFragment, TicketType.SUPPORT},
                {R.id.generalTicketButton, R.id.ticketListFragment, null}};
        for (Object[] choice : choices) {
            view(R.id.ticketButton).performClick();
            waitFor("the ticket sheet", () -> host.getChildFragmentManager().findFragmentByTag("SendTicketBottomSheet") != null
                    && host.getChildFragmentManager().findFragmentByTag("SendTicketBottomSheet").getView() != null);
            host.getChildFragmentManager().findFragmentByTag("SendTicketBottomSheet").requireView()
                    .findViewById((int) choice[0]).performClick();
            waitFor("the ticket screen", () -> nav.getCurrentDestination().getId() == (int) choice[1]);
            if (choice[2] != null)
                assertEquals(choice[2], nav.getCurrentBackStackEntry().getArguments().getSerializable("ticketType"));
            waitFor("the sheet closed", () -> host.getChildFragmentManager().findFragmentByTag("SendTicketBottomSheet") == null);
            nav.popBackStack();
            at(ContactUsFragment.class);
        }
        assertFalse(home.isFinishing());
    }
}
