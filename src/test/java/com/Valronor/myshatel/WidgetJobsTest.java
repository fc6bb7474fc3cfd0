package com.Valronor.myshatel;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.parsers.JsonParser;
import com.Valronor.myshatel.service.webservice.BaseMyValronorService;
import com.Valronor.myshatel.utility.enumtype.Route;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.valronor.myshatel.account.ForgetPasswordActivity;
import com.valronor.myshatel.ui.splash.SplashActivity;
import com.valronor.myshatel.ui.widget.configureActivity.WidgetConfigureActivity;
import com.valronor.myshatel.ui.widget.provider.LargeWidgetProvider;
import com.valronor.myshatel.ui.widget.provider.MediumWidgetProvider;
import com.valronor.myshatel.ui.widget.provider.SmallWidgetProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;

import auth.SplashAuthRepository;
import ei.PreferenceStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import rf.UiMessage;
import standin.soap.SoapServiceStandIn;

import static com.Valronor.myshatel.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home-screen widgets: the Large, Medium and Small providers placed and updated as a
 * host does, each drawing its contract's figures from the SOAP stand-in, refreshed and deleted;
 * WidgetConfigureActivity with no, one and several signed-in contracts; and the middle
 * generation's ForgetPasswordActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private AppWidgetManager widgets() {
        return AppWidgetManager.getInstance(app);
    }

    /** Signs the customer in through the app's session, which keeps the account in the database. */
    private static void signIn(String customerId, String password) throws Exception {
        SplashAuthRepository auth = org.koin.core.context.GlobalContext.INSTANCE.get().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(SplashAuthRepository.class), null, null);
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> auth.login(customerId, password, (Continuation<? super UiMessage>) done)));
    }

    private int nextId = 1;

    /** Binds a widget as the host does, with the provider's info from its receiver's appwidget-provider XML. */
    private int bind(Class<? extends AppWidgetProvider> provider) throws Exception {
        ComponentName component = new ComponentName(app, provider);
        XmlResourceParser xml = app.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (xml.getEventType() != XmlPullParser.START_TAG) xml.next();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = component;
        info.initialLayout = xml.getAttributeResourceValue(ANDROID, "initialLayout", 0);
        assertEquals(WidgetConfigureActivity.class.getName(), xml.getAttributeValue(ANDROID, "configure"));
        shadowOf(widgets()).addBoundWidget(nextId, info);
        return nextId++;
    }

    /** The host's broadcast to the widget's provider, delivered as the system delivers it: to a new instance. */
    private void send(int widget, Intent intent) throws Exception {
        ((AppWidgetProvider) Class.forName(widgets().getAppWidgetInfo(widget).provider.getClassName()).newInstance()).onReceive(app,
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widget}).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget));
    }

    /** A widget placed and updated by the host; its contract mapped as the configure screen maps it (null: none). */
    private int place(Class<? extends AppWidgetProvider> provider, String contractId) throws Exception {
        int id = bind(provider);
        if (contractId != null) PreferenceStore.INSTANCE.put(String.valueOf(id), contractId);
        send(id, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        return id;
    }

    private String text(int widget, int view) {
        return ((TextView) shadowOf(widgets()).getViewFor(widget).findViewById(view)).getText().toString();
    }

    private boolean showing(int widget, int view) {
        return shadowOf(widgets()).getViewFor(widget).findViewById(view).getVisibility() == View.VISIBLE;
    }

    private static JSONObject customer(String id) throws Exception {
        JSONArray customers = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/soap-server/data.json")), "UTF-8")).getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++)
            if (customers.getJSONObject(i).getString("customerId").equals(id)) return customers.getJSONObject(i);
        throw new AssertionError(id);
    }

    private static Object ask(Route route, String id, String password) throws Exception {
        return new BaseMyValronorService().executeService(route.getSoapAction(), route.getMethodName(), StandIn.account(id, password), new LinkedHashMap<>());
    }

    @Test
    public void eachSizeShowsItsContractsFiguresForAnEconomyAndAnUnlimitedCustomer() throws Exception {
        signIn("1001", "eco1001pass");
        signIn("1002", "unl1002pass");
        signIn("1003", "new1003pass");
        // 1001's internet: its base package (the extra-usage one apart), as the stand-in counts its use
        JSONObject base = customer("1001").getJSONArray("packages").getJSONObject(0);
        UserAccountDto account = StandIn.account("1001", "eco1001pass");
        TrafficPackageDto used = null;
        for (TrafficPackageDto p : JsonParser.getInstance().getParseCurrentTrafficPackages(account, ask(Route.FindCurrentTrafficPackages, "1001", "eco1001pass")))
            if (p.getId() == base.getInt("id")) used = p;
        long credit = base.getLong("creditKB");
        int percent = (int) (used.getUsageKB() * 100 / credit);
        String billedUpto = JsonParser.getInstance().getParseCustomerInfo(ask(Route.CustomerSummerizeInfoSOv2, "1002", "unl1002pass")).getBilledUpto();
        CalendarTool calendar = new CalendarTool();

        Class<?>[] providers = {SmallWidgetProvider.class, MediumWidgetProvider.class, LargeWidgetProvider.class};
        for (int size = 0; size < 3; size++) {
            @SuppressWarnings("unchecked") Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) providers[size];
            int eco = place(provider, "1001"), unl = place(provider, "1002");
            waitFor(provider.getSimpleName(), () -> showing(eco, R.id.widgetFigures) && showing(unl, R.id.widgetFigures));
            assertEquals("1001", text(eco, R.id.widgetContract));
            assertEquals(app.getString(R.string.widget_usage_percent, percent), text(eco, R.id.widgetUsagePercent));
            assertEquals(app.getString(R.string.widget_remaining_days, customer("1002").getInt("billedUptoDaysAhead")), text(unl, R.id.widgetRemainingDays));
            assertTrue(showing(eco, R.id.widgetEconomy) && !showing(eco, R.id.widgetUnlimited) && showing(unl, R.id.widgetUnlimited));
            // what only the bigger sizes show
            assertEquals(size >= 1, shadowOf(widgets()).getViewFor(eco).findViewById(R.id.widgetRemaining) != null);
            if (size >= 1) {
                assertEquals(app.getString(R.string.widget_remaining, new DecimalFormat("##.##").format((credit - used.getUsageKB()) / 1048576.0)), text(eco, R.id.widgetRemaining));
                assertEquals(app.getString(R.string.widget_billed_upto, billedUpto), text(unl, R.id.widgetBilledUpto));
            }
            if (size == 2) {
                assertEquals(app.getString(R.string.widget_total, String.valueOf(credit / 1048576)), text(eco, R.id.widgetTotal));
                assertEquals(app.getString(R.string.widget_expiration, calendar.getDateWithMonthStringFormat(calendar.GregorianToShamsi(used.getExpirationDate()))), text(eco, R.id.widgetExpiration));
                assertEquals(customer("1002").getString("serviceName"), text(unl, R.id.widgetServiceName));
            }
        }
        // a contract with no traffic package yet, and a widget no contract is mapped to
        int none = place(SmallWidgetProvider.class, "1003");
        waitFor("no package", () -> text(none, R.id.widgetMessage).equals(app.getString(R.string.widget_no_package)));
        assertEquals(app.getString(R.string.please_login), text(place(SmallWidgetProvider.class, null), R.id.widgetMessage));
    }

    @Test
    public void refreshFetchesAgainAndDeletingTheWidgetDropsItsContract() throws Exception {
        signIn("1001", "eco1001pass");
        SoapServiceStandIn gone = SoapServiceStandIn.start(0, Paths.get("stubs/soap-server/data.json"));
        gone.stop();
        System.setProperty("myshatel.webServiceUrl", gone.url());
        int id = place(MediumWidgetProvider.class, "1001");
        waitFor("the failed update", () -> text(id, R.id.widgetMessage).equals(app.getString(R.string.problem_connection)));

        StandIn.start();
        shadowOf(widgets()).getViewFor(id).findViewById(R.id.widgetRefresh).performClick();
        waitFor("the refreshed figures", () -> showing(id, R.id.widgetFigures));
        assertEquals("1001", text(id, R.id.widgetContract));

        send(id, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED));
        assertNull(PreferenceStore.INSTANCE.getString(String.valueOf(id)));
    }

    private WidgetConfigureActivity configure(int id) {
        return Robolectric.buildActivity(WidgetConfigureActivity.class, new Intent(app, WidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
    }

    @Test
    public void configureSendsNoContractToLoginSavesASingleOneAndOffersSeveral() throws Exception {
        int id = place(LargeWidgetProvider.class, null);
        WidgetConfigureActivity none = configure(id);
        waitFor("no contract", none::isFinishing);
        assertEquals(app.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());

        signIn("1001", "eco1001pass");
        WidgetConfigureActivity one = configure(id);
        waitFor("one contract", one::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());
        assertEquals(id, shadowOf(one).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        waitFor("the figures", () -> showing(id, R.id.widgetFigures));
        assertEquals("1001", text(id, R.id.widgetContract));

        signIn("1002", "unl1002pass");
        WidgetConfigureActivity several = configure(id);
        RecyclerView list = several.findViewById(R.id.contractsList);
        waitFor("the picker", () -> list.getChildCount() == 2);
        assertEquals(app.getString(R.string.widget_contract, "1002"), ((TextView) list.getChildAt(1)).getText().toString());
        assertTrue(!several.isFinishing());
        list.getChildAt(1).performClick();
        assertTrue(several.isFinishing());
        waitFor("the picked contract's figures", () -> showing(id, R.id.widgetFigures) && text(id, R.id.widgetContract).equals("1002"));
        assertEquals(Activity.RESULT_OK, shadowOf(several).getResultCode());
    }

    @Test
    public void forgetPasswordsBackButtonLeavesTheScreen() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        forget.findViewById(R.id.forgetPasswordBackButton).performClick();
        assertTrue(forget.isFinishing());
    }
}
