/*
 * Builds and drives the side menu of a sliding-menu activity. The constructor stores the activity
 * and list view and wires the click handler, and loadItemsMenu then fills the list from two
 * parallel arrays of labels and icons, so list positions 0 to 9 match the switch cases. Most items
 * either close the menu when the current activity is already the target, or start the target and
 * finish the current one. Item 7 opens a dialog that sends a problem report by e-mail, and item 9
 * logs out.
 */
package com.Valronor.myshatel.core.utility.tools;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.activity.AboutActivity;
import com.Valronor.myshatel.control.LoginActivity;
import com.Valronor.myshatel.control.MyActivity;
import com.Valronor.myshatel.activity.ReportCallingCardActivity;
import com.Valronor.myshatel.activity.ReportDailyTrafficActivity;
import com.Valronor.myshatel.activity.ReportFinancialActivity;
import com.Valronor.myshatel.activity.ReportKasperActivity;
import com.Valronor.myshatel.activity.ReportMessageActivity;
import com.Valronor.myshatel.activity.ReportVoipActivity;
import com.Valronor.myshatel.core.utility.adapters.AdapterMenu;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.ItemMenu;
import com.Valronor.myshatel.service.impl.webservice.GcmWebService;
import com.Valronor.myshatel.service.webservice.IGcmWebService;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;
import java.util.List;

public class CreateMenu {

    private SlidingActivity activity;
    private ListView listView;
    /**
     * Labels in list order; this array must keep the same length and order as itemMenuImg and the
     * switch cases in initialize.
     */
    private String[] itemMenuDesc = new String[]{
            "داشبورد",
            "سوابق مالی",
            "تلفن بین الملل (VoIP)",
            "کارت تلفن بین الملل (پین کد)",
            "آنتی ویروس کسپرسکی",
            "پیام های شاتل",
            "گزارش مصرف روزانه",
            "اعلام مشکلات شاتل",
            "درباره ما",
            "خروج از حساب کاربری"};
    /**
     * Icons paired with itemMenuDesc by index; two entries share one drawable.
     */
    private int[] itemMenuImg = new int[]{
            R.drawable.dashboard,
            R.drawable.transactions,
            R.drawable.voip,
            R.drawable.voip,
            R.drawable.kaspersky,
            R.drawable.messages,
            R.drawable.usagereport,
            R.drawable.cone,
            R.drawable.shatelicon,
            R.drawable.logout};

    /**
     * The click listener is wired here, but the list shows items only after loadItemsMenu is
     * called.
     */
    public CreateMenu(SlidingActivity currentActivity, ListView currentListView) {
        activity = currentActivity;
        listView = currentListView;
        initialize();
    }

    private void initialize() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow itemMenuDesc order; any position outside 0 to 9 matches no case
                // and does nothing.
                switch (position) {
                    case 0:
                        // The first item never starts an activity: on MyActivity it only toggles
                        // the menu, and anywhere else it finishes the current activity.
                        if (activity.getClass().equals(MyActivity.class)) {
                            activity.getSlidingMenu().toggle();
                        } else {
                            activity.overridePendingTransition(R.anim.activity_open_enter,
                                    R.anim.activity_open_exit);
                            activity.finish();
                        }
                        break;
                    case 1:
                        // When the current screen is already the target, only the menu is toggled,
                        // so the screen is not reopened.
                        if (activity.getClass().equals(ReportFinancialActivity.class))
                            activity.getSlidingMenu().toggle();
                        else {
                            // The sequence is start, transition, then finish, so the new screen
                            // replaces the current one instead of stacking on top of it. The
                            // transition is applied because it is set right after startActivity.
                            Intent mIntent = new Intent(activity,
                                    ReportFinancialActivity.class);
                            activity.startActivity(mIntent);
                            activity.overridePendingTransition(R.anim.activity_open_enter,
                                    R.anim.activity_open_exit);
                            activity.finish();
                        }

                        break;
                    case 2:
                        if (activity.getClass().equals(ReportVoipActivity.class))
                            activity.getSlidingMenu().toggle();
                        else {
                            Intent mIntent = new Intent(activity,
                                    ReportVoipActivity.class);
                            activity.startActivity(mIntent);
                            activity.overridePendingTransition(R.anim.activity_open_enter,
                                    R.anim.activity_open_exit);
                            activity.finish();
                        }

                        break;
                    case 3:
                        if (activity.getClass().equals(ReportCallingCardActivity.class))
                            activity.getSlidingMenu().toggle();
                        else {
                            Intent mIntent = new Intent(activity,
                                    ReportCallingCardActivity.class);
                            activity.startActivity(mIntent);
                            activity.overridePendingTransition(R.anim.activity_open_enter,
                                    R.anim.activity_open_exit);
                            activity.finish();
                        }

                        break;
                    case 4:
                        if (activity.getClass().equals(ReportKasperActivity.class))
                            activity.getSlidingMenu().toggle();
                        else {
                            Intent mIntent = new Intent(activity,
                                    ReportKasperActivity.class);
                            activity.startActivity(mIntent);
                            activity.overridePendingTransition(R.anim.activity_open_enter,
                                    R.anim.activity_open_exit);
                            activity.finish();
                        }
                        break;
                    case 5:
                        if (activity.getClass().equals(ReportMessageActivity.class))
                            activity.getSlidingMenu().toggle();
                        else {
                            Intent mIntent = new Intent(activity,
                                    ReportMessageActivity.class);
                            activity.startActivity(mIntent);
                            activity.overridePendingTransition(R.anim.activity_open_enter,
                                    R.anim.activity_open_exit);
                            activity.finish();
                        }
                        break;
                    case 6:
                        if (activity.getClass().equals(ReportDailyTrafficActivity.class))
                            activity.getSlidingMenu().toggle();
                        else {
                            Intent mIntent = new Intent(activity,
                                    ReportDailyTrafficActivity.class);
                            activity.startActivity(mIntent);
                            activity.overridePendingTransition(R.anim.activity_open_enter,
                                    R.anim.activity_open_exit);
                            activity.finish();
                        }
                        break;
                    case 7:
                        // Item 7 keeps the current activity, closes the menu and then shows the
                        // mail dialog.
                        activity.getSlidingMenu().toggle();
                        sendMessageProblem();
                        break;
                    case 8:
                        if (activity.getClass().equals(AboutActivity.class))
                            activity.getSlidingMenu().toggle();
                        else {
                            Intent mIntent = new Intent(activity,
                                    AboutActivity.class);
                            activity.startActivity(mIntent);
                            activity.overridePendingTransition(R.anim.activity_open_enter,
                                    R.anim.activity_open_exit);
                            activity.finish();
                        }
                        break;
                    case 9:
                        // Logout first calls activateDevice with the stored app and device ids and
                        // 0, then clears the session through Session.logOut, and then replaces the
                        // current screen with LoginActivity.
                        IGcmWebService gcmWebService = new GcmWebService(activity.getApplicationContext());
                        gcmWebService.activateDevice(ApplicationData.appId, ApplicationData.deviceId, 0);
                        Session.logOut();
                        Intent mIntent = new Intent(activity,
                                LoginActivity.class);
                        activity.startActivity(mIntent);
                        activity.overridePendingTransition(R.anim.activity_open_enter,
                                R.anim.activity_open_exit);
                        activity.finish();
                }

            }
        });
    }

    /**
     * Attaches an AdapterMenu built from getItemMenus and returns the same list view it was given.
     */
    public ListView loadItemsMenu() {
        AdapterMenu adapterMenu = new AdapterMenu(activity, getItemMenus());
        listView.setAdapter(adapterMenu);
        return listView;
    }

    /**
     * Creates one ItemMenu per label, with the icon at the same index; itemMenuImg must be at
     * least as long as itemMenuDesc.
     */
    private List<ItemMenu> getItemMenus() {
        List<ItemMenu> itemMenuList = new ArrayList<ItemMenu>();
        for (int i = 0; i < itemMenuDesc.length; i++) {
            ItemMenu itemMenu = new ItemMenu();
            itemMenu.setName(itemMenuDesc[i]);
            itemMenu.setImageId(itemMenuImg[i]);
            itemMenuList.add(itemMenu);
        }
        return itemMenuList;
    }

    /**
     * Shows a dialog without a title bar and with two buttons; each button mails one office
     * address from Session.customerMiniInfo and then dismisses the dialog. The no-title feature is
     * requested before setContentView, as the platform requires.
     */
    private void sendMessageProblem() {
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.selectmail);
        LinearLayout btnSaleMail = (LinearLayout) dialog.findViewById(R.id.btnsalemail);
        LinearLayout btnCsMail = (LinearLayout) dialog.findViewById(R.id.btncsmail);
        dialog.show();
        btnCsMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail(Session.customerMiniInfo.getOfficeCSEmail());
                dialog.dismiss();
            }
        });
        btnSaleMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail(Session.customerMiniInfo.getOfficeSaleEmail());
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds an ACTION_SEND intent with the "message/rfc822" type, which mail apps handle. It is
     * addressed to one recipient, has a fixed subject and puts the customer id in the body.
     */
    private void sendMail(String mailAddress) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, "اعلام مشکل");
        intent.putExtra(Intent.EXTRA_TEXT, "کد اشتراک : " + Session.customerMiniInfo.getCustomerId() + "\n");

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        ResolveInfo best = null;

        // Prefer the Gmail app when it is installed
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;

        // When several apps match, the last one in the list wins, and setClassName makes the
        // intent explicit so it opens that app directly. Without a match, the implicit intent is
        // resolved the usual way.
        if (best != null)
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

        activity.startActivity(intent);
    }
}
