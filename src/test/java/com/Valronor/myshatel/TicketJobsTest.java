package com.Valronor.myshatel;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valronor.myshatel.ui.home.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import bottomsheet.BottomSheetType;
import ei.PreferenceStore;

import static com.Valronor.myshatel.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ticket list, a ticket and its reply with an attachment, a new ticket and the SLA form
 * from HomeActivity's voice-of-customer sheet, and the notification center with its web view;
 * each against the SOAP stand-in, which keeps what the app sends for the run.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    private HomeActivity home;
    private NavController nav;

    private static JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/soap-server/data.json")), StandardCharsets.UTF_8));
    }

    /** HomeActivity signed in as the customer (token Base64 of "id:password"). */
    private void home(String customerId, String token) {
        PreferenceStore.INSTANCE.putString("userToken", token);
        PreferenceStore.INSTANCE.putString("activeSubject", customerId);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        nav = ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container)).getNavController();
    }

    private <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Waits for the destination's screen to show. */
    private void waitAt(int destination) throws InterruptedException {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        waitFor("destination " + home.getResources().getResourceEntryName(destination), () -> {
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return nav.getCurrentDestination().getId() == destination && shown != null && shown.isResumed()
                    && shown.getClass().getName().equals(((FragmentNavigator.Destination) nav.getCurrentDestination()).getClassName());
        });
    }

    private static RecyclerView.Adapter<?> itemsOf(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter instanceof androidx.recyclerview.widget.ConcatAdapter
                ? ((androidx.recyclerview.widget.ConcatAdapter) adapter).getAdapters().get(0) : adapter;
    }

    private View row(int listId, int position) throws InterruptedException {
        RecyclerView list = view(listId);
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the ticket at this position of the list. */
    private void openTicket(int position) throws InterruptedException {
        waitAt(R.id.ticketListFragment);
        RecyclerView list = view(R.id.ticketsRecyclerView);
        waitFor("the tickets", () -> list.getAdapter() != null && itemsOf(list).getItemCount() > position);
        row(R.id.ticketsRecyclerView, position).performClick();
        waitAt(R.id.ticketDetailsFragment);
        waitFor("the ticket", () -> view(R.id.ticketDetailContainer).getVisibility() == View.VISIBLE);
    }

    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks files in the gallery: the attach button, "gallery", and the picker's answer with these addresses. */
    private void pickFromGallery(int attachButton, Uri... files) {
        view(attachButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Intent answer = new Intent().setData(files[0]);
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", files[0]);
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(files[i]));
            answer.setClipData(clip);
        }
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, answer);
    }

    private Uri file(String name, int bytes) {
        Uri uri = Uri.parse("content://tests.files/" + name);
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[bytes]));
        return uri;
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** The voice-of-customer sheet of HomeActivity, and its button. */
    private void voiceOfCustomer(int button) {
        home.showMyValronorBottomSheet(() -> { }, BottomSheetType.VoiceOfCustomer);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static int ticketNumber(String toast) {
        return Integer.parseInt(toast.replaceAll("\\D", ""));
    }

    // ---- the ticket list, a ticket, its reply ----

    @Test
    public void ticketListPagesAndATicketKeepsAReplyWithItsAttachment() throws Exception {
        JSONArray saved = data().getJSONObject("tickets").getJSONArray("1001");
        JSONObject first = saved.getJSONObject(0);
        home("1001", "MTAwMTplY28xMDAxcGFzcw==");   // 1001:eco1001pass
        nav.navigate(R.id.ticketListFragment);
        waitAt(R.id.ticketListFragment);
        RecyclerView list = view(R.id.ticketsRecyclerView);
        // more than a page (10): the second comes as the list reaches its end
        waitFor("all tickets", () -> list.getAdapter() != null && itemsOf(list).getItemCount() == saved.length());
        View top = row(R.id.ticketsRecyclerView, 0);
        assertEquals(first.getString("title"), rowText(top, R.id.ticketItemTitle));
        assertEquals(home.getString(R.string.in_work), rowText(top, R.id.ticketItemStatus));

        openTicket(0);
        assertEquals(home.getString(R.string.ticket, first.getString("id")), text(R.id.ticketDetailTitle));
        assertEquals(first.getString("title"), text(R.id.ticketDetailText));
        RecyclerView replies = view(R.id.ticketDetailReplies);
        int count = first.getJSONArray("replies").length();
        assertEquals(count, replies.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.ticketDetailReplyContainer).getVisibility());

        // no camera app here: the camera can't be opened
        view(R.id.ticketDetailAttach).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(home.getString(R.string.open_camera_error), ShadowToast.getTextOfLatestToast());

        view(R.id.ticketDetailReplySend).performClick();
        assertEquals(home.getString(R.string.empty_reply_error), ((TextView) view(R.id.ticketDetailReplyInput)).getError());
        // with a camera app: it writes the photo to the address the app hands it
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "tests.camera";
        camera.activityInfo.name = "tests.camera.Capture";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        view(R.id.ticketDetailAttach).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        try (OutputStream photo = home.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            photo.write(new byte[4096]);
        }
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
        RecyclerView attachments = view(R.id.ticketDetailAttachments);
        waitFor("the photo", () -> attachments.getAdapter().getItemCount() == 1);
        pickFromGallery(R.id.ticketDetailAttach, file("speed-test.png", 2048));
        waitFor("the attachment", () -> attachments.getAdapter().getItemCount() == 2);
        type(R.id.ticketDetailReplyInput, "مودم را خاموش و روشن کردم، مشکل هنوز هست.");
        view(R.id.ticketDetailReplySend).performClick();
        confirm();
        waitFor("the sent reply", () -> replies.getAdapter().getItemCount() == count + 1);
        assertEquals("", text(R.id.ticketDetailReplyInput));
        assertEquals(0, attachments.getAdapter().getItemCount());

        // the service kept it: opened again, the ticket shows the reply and its attachment
        view(R.id.ticketDetailBack).performClick();
        openTicket(0);
        RecyclerView again = view(R.id.ticketDetailReplies);
        assertEquals(count + 1, again.getAdapter().getItemCount());
        View reply = row(R.id.ticketDetailReplies, count);
        assertEquals("مودم را خاموش و روشن کردم، مشکل هنوز هست.", rowText(reply, R.id.replyText));
        assertTrue(rowText(reply, R.id.replyAttachments).matches("camera\\d+\\.jpg\nspeed-test\\.png"));
    }

    @Test
    public void theStatusDecidesTheBadgeAndTheReplyBoxAndAResolvedTicketLeadsToANewOne() throws Exception {
        home("1001", "MTAwMTplY28xMDAxcGFzcw==");
        nav.navigate(R.id.ticketListFragment);
        openTicket(1);   // new
        assertEquals(home.getString(R.string.pending), text(R.id.ticketDetailStatusText));
        assertEquals(View.VISIBLE, view(R.id.ticketDetailReplyContainer).getVisibility());

        view(R.id.ticketDetailBack).performClick();
        openTicket(3);   // rejected: no replies
        assertEquals(home.getString(R.string.rejected), text(R.id.ticketDetailStatusText));
        assertEquals(View.VISIBLE, view(R.id.ticketDetailReplyDisableContainer).getVisibility());
        assertEquals(View.GONE, view(R.id.ticketDetailReplyContainer).getVisibility());

        view(R.id.ticketDetailBack).performClick();
        openTicket(2);   // resolved: a follow-up instead of the reply box
        assertEquals(home.getString(R.string.resolved), text(R.id.ticketDetailStatusText));
        assertEquals(View.GONE, view(R.id.ticketDetailReplyContainer).getVisibility());
        view(R.id.ticketDetailFollowUpButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.newTicketButton).performClick();
        sheet.findViewById(R.id.supportButton).performClick();
        waitAt(R.id.newTicketFragment);
        assertEquals(home.getString(R.string.ticket_support), text(R.id.newTicketTitle));
    }

    /** The ticket list for this session, and the message that its error layout shows. */
    private String ticketListMessage(String customerId, String token) throws InterruptedException {
        home(customerId, token);
        nav.navigate(R.id.ticketListFragment);
        waitAt(R.id.ticketListFragment);
        waitFor("the message", () -> view(R.id.errorLayoutContainer).getVisibility() == View.VISIBLE);
        return text(R.id.errorMessage);
    }

    @Test
    public void aListThatCannotLoadShowsTheErrorAndRetries() throws Exception {
        String message = ticketListMessage("1001", "MTAwMTp3cm9uZw==");   // 1001:wrong
        assertEquals(home.getString(R.string.failed_authenticate), message);

        PreferenceStore.INSTANCE.putString("userToken", "MTAwMTplY28xMDAxcGFzcw==");
        view(R.id.retryButton).performClick();
        RecyclerView list = view(R.id.ticketsRecyclerView);
        waitFor("the tickets", () -> itemsOf(list).getItemCount() > 0);
        assertEquals(View.GONE, view(R.id.errorLayoutContainer).getVisibility());
    }

    @Test
    public void aCustomerWithoutTicketsIsToldSo() throws Exception {
        String message = ticketListMessage("1003", "MTAwMzpuZXcxMDAzcGFzcw==");   // 1003:new1003pass
        assertEquals(home.getString(R.string.empty_ticket_list), message);
    }

    // ---- a new ticket and the SLA form, from the voice-of-customer sheet ----

    @Test
    public void newTicketFromTheVoiceOfCustomerSheetRefusesAnAttachmentOf700000Bytes() throws Exception {
        home("1002", "MTAwMjp1bmwxMDAycGFzcw==");   // 1002:unl1002pass
        voiceOfCustomer(R.id.suggestionButton);
        waitAt(R.id.newTicketFragment);
        assertEquals(home.getString(R.string.suggestion), text(R.id.newTicketTitle));

        view(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.field_required), ((TextView) view(R.id.newTicketSubject)).getError());
        assertEquals(home.getString(R.string.field_required), ((TextView) view(R.id.newTicketText)).getError());

        pickFromGallery(R.id.attachButton, file("under.jpg", 699_999), file("over.jpg", 700_000));
        RecyclerView attachments = view(R.id.attachmentList);
        waitFor("the files read", () -> view(R.id.attachmentProgress).getVisibility() == View.GONE
                && home.getString(R.string.error_attachment_too_big).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, attachments.getAdapter().getItemCount());
        assertEquals("under.jpg", rowText(row(R.id.attachmentList, 0), R.id.attachmentName));

        type(R.id.newTicketSubject, "ساعت کاری پشتیبانی");
        type(R.id.newTicketText, "پشتیبانی تلفنی در روزهای تعطیل هم پاسخ دهد.");
        view(R.id.submitButton).performClick();
        confirm();
        waitFor("the ticket's number", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("\\D*\\d+\\D*"));
        int number = ticketNumber(ShadowToast.getTextOfLatestToast());
        assertEquals(home.getString(R.string.ticket_success, String.valueOf(number)), ShadowToast.getTextOfLatestToast());
        assertFalse(nav.getCurrentDestination().getId() == R.id.newTicketFragment);

        // it shows in the list, first, with its attachment
        nav.navigate(R.id.ticketListFragment);
        openTicket(0);
        assertEquals(home.getString(R.string.ticket, String.valueOf(number)), text(R.id.ticketDetailTitle));
        assertEquals("ساعت کاری پشتیبانی", text(R.id.ticketDetailText));
        assertEquals("under.jpg", rowText(row(R.id.ticketDetailReplies, 0), R.id.replyAttachments));
    }

    private void pickDay(int field, int row) {
        view(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup selector = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) selector.getChildAt(0)).getChildAt(row).performClick();
    }

    private void pickTime(int field, int hour, int minute) {
        view(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void slaFormFromTheSheetReturnsItsTicketNumber() throws Exception {
        home("1002", "MTAwMjp1bmwxMDAycGFzcw==");
        voiceOfCustomer(R.id.slaButton);
        waitAt(R.id.slaDialogFragment);
        view(R.id.submitButton).performClick();
        for (int field : new int[]{R.id.firstSelectInput, R.id.firstTimeInput, R.id.secondSelectInput, R.id.secondTimeInput, R.id.slaFragmentText})
            assertEquals(home.getString(R.string.field_required), ((TextView) view(field)).getError());

        pickDay(R.id.firstSelectInput, 2);   // yesterday (row 0 is the list's title)
        pickTime(R.id.firstTimeInput, 9, 5);
        pickDay(R.id.secondSelectInput, 1);   // today
        pickTime(R.id.secondTimeInput, 14, 30);
        assertEquals("09:05", text(R.id.firstTimeInput));
        assertNull(((TextView) view(R.id.firstSelectInput)).getError());
        type(R.id.slaFragmentText, "اینترنت از دیروز صبح قطع بود.");
        view(R.id.submitButton).performClick();
        waitFor("the ticket's number", () -> ShadowToast.getTextOfLatestToast() != null);
        int number = ticketNumber(ShadowToast.getTextOfLatestToast());
        assertEquals(home.getString(R.string.ticket_success, String.valueOf(number)), ShadowToast.getTextOfLatestToast());
        assertFalse(nav.getCurrentDestination().getId() == R.id.slaDialogFragment);

        nav.navigate(R.id.ticketListFragment);
        openTicket(0);
        assertEquals(home.getString(R.string.ticket, String.valueOf(number)), text(R.id.ticketDetailTitle));
        String told = rowText(row(R.id.ticketDetailReplies, 0), R.id.replyText);
        assertTrue(told, told.contains("09:05") && told.contains("14:30") && told.endsWith("اینترنت از دیروز صبح قطع بود."));
    }

    // ---- the notification center ----

    @Test
    public void notificationCenterListsTheMessagesShownNowAndOpensOneInTheWebView() throws Exception {
        JSONArray all = data().getJSONArray("notifications");
        JSONObject newest = null;
        int shown = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = all.getJSONObject(i);
            if (n.getInt("fromDaysAgo") >= 0 && n.getInt("toInDays") >= 0) {
                shown++;
                if (newest == null || n.getInt("fromDaysAgo") < newest.getInt("fromDaysAgo")) newest = n;
            }
        }
        home("1001", "MTAwMTplY28xMDAxcGFzcw==");
        nav.navigate(R.id.notificationCenterFragment);
        waitAt(R.id.notificationCenterFragment);
        RecyclerView list = view(R.id.recyclerView);
        int expected = shown;
        waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);
        View top = row(R.id.recyclerView, 0);
        assertEquals(newest.getString("Name"), rowText(top, R.id.notificationTitle));

        top.performClick();
        waitAt(R.id.webViewFragment);
        WebView web = view(R.id.webView);
        assertEquals("<html dir=\"rtl\" lang=\"\"><body>" + newest.getString("Content") + "</body></html>",
                shadowOf(web).getLastLoadDataWithBaseURL().data);
        view(R.id.backButton).performClick();
        waitAt(R.id.notificationCenterFragment);
    }
}
