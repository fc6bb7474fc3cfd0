/*
 * Static helpers used across the app's screens: dialogs and a snackbar, Persian date pickers that
 * write the choice into a text view, a chooser limited to listed mail apps, connectivity, ping, IP
 * and gateway lookups, and date-difference, size and font formatting. The class has no fields, so
 * no state is shared between calls. The only internal links are these: share() takes its allowed
 * packages from getShareApplication(), getDifferenceTimeTitle() takes its day, hour and minute
 * parts from getDifferenceBetweenTwoDate(), and showSnackBar() takes its background from
 * getColorSnack(). The instance method showBottomSheet() routes each grid choice through
 * openWeb(), so it needs a Util instance.
 */
package com.Valronor.myshatel.utility.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.provider.Settings;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.format.Formatter;
import android.text.style.MetricAffectingSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.control.ISnackBarEvent;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.utility.enumtype.MessageType;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.cocosw.bottomsheet.BottomSheet;
import com.garlavia.persindatepicker.PersianDatePicker;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Util {

    //region Methods Private
    private static int getColorSnack(Context context, SnackType type) {
        // Maps the snackbar type to a color resource; a type not listed in the switch leaves the
        // result at 0, which as an ARGB int is fully transparent.
        int color = 0;
        switch (type) {
            case ALERT:
                color = context.getResources().getColor(R.color.alert);
                break;
            case MESSAGE:
                color = context.getResources().getColor(R.color.message);
                break;
            case ERROR:
                color = context.getResources().getColor(R.color.error);
                break;
        }
        return color;
    }
    //endregion

    //region Methods Public Static
    public static boolean ping(String address) {

        boolean isSuccess = true;
        // The ping binary can be replaced through the myshatel.pingCommand system property; "-c"
        // with numPing = 1 sends a single echo request, e.g. "/system/bin/ping -c 1 host".
        String commandPing = System.getProperty("myshatel.pingCommand", "/system/bin/ping") + " -c";
        int numPing = 1;

        Runtime runtime = Runtime.getRuntime();
        Process process = null;

        try {

            String command = String.format("%s %d %s", commandPing, numPing, address);
            process = runtime.exec(command);

            // waitFor() blocks the caller until the process exits and returns its exit status, not
            // a time; any nonzero status counts as failure.
            int pingTime = process.waitFor();
            if (pingTime != 0)
                isSuccess = false;

        } catch (IOException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // Whenever a process was started, it is destroyed on every path, including
            // interruption, so a still-running ping is not left behind.
            if (process != null)
                process.destroy();
        }

        return isSuccess;
    }

    public static void showDialogDate(Activity activity, TextViewIranSansLight text) {
        // Builds a title-less dialog around the date_picker layout; requestFeature() has to come
        // before setContentView(), because window features can't be changed once content is added.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Holo_Light_Dialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_picker);


        final PersianDatePicker datePicker = (PersianDatePicker) dialog.findViewById(R.id.datepicker);

        dialog.show();

        Button okButton = (Button) dialog.findViewById(R.id.btndialogok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Writes the shown date as year, month and day joined by slashes into the given
                // text view, then closes the dialog; closing the dialog without OK leaves the text
                // unchanged.
                String result = datePicker.getDisplayPersianDate().getPersianYear() + "/" + datePicker.getDisplayPersianDate().getPersianMonth() + "/" + datePicker.getDisplayPersianDate().getPersianDay();
                text.setText(result);
                dialog.dismiss();
            }
        });

    }

    public static void showDialogDateJustYear(Activity activity, TextViewIranSansLight text) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Holo_Light_Dialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_picker);


        final PersianDatePicker datePicker = (PersianDatePicker) dialog.findViewById(R.id.datepicker);


        // The picker is put in its year-and-month mode, yet only the year is written back on OK.
        datePicker.setShowYearAndMonth();
        dialog.show();

        Button okButton = (Button) dialog.findViewById(R.id.btndialogok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text.setText("" + datePicker.getDisplayPersianDate().getPersianYear());
                dialog.dismiss();
            }
        });

    }

    public static void showDialogDateJustMonth(Activity activity, TextViewIranSansLight text) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Holo_Light_Dialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_picker);


        final PersianDatePicker datePicker = (PersianDatePicker) dialog.findViewById(R.id.datepicker);


        // With the year and day hidden, only the month number is written back on OK.
        datePicker.setYearAndDayHide();
        dialog.show();

        Button okButton = (Button) dialog.findViewById(R.id.btndialogok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                text.setText("" + datePicker.getDisplayPersianDate().getPersianMonth());
                dialog.dismiss();
            }
        });

    }

    public static boolean share(Context context, String mailAddress, String subject, String message) {
        boolean isSuccess = true;
        try {
            List<String> PackageName = Util.getShareApplication();

            final List<Intent> targetedShareIntents = new ArrayList<Intent>();
            // Finds every activity that accepts plain-text ACTION_SEND, then builds a separate
            // targeted intent, carrying address, subject and body, for each one whose package is
            // in the allowed list.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(Intent.ACTION_SEND);
                    targetedShare.setType("text/plain");

                    // Package names are case-sensitive (com.outlook.Z7), so they are compared and
                    // targeted as the package manager gives them.
                    if (PackageName.contains(info.activityInfo.packageName)) {
                        targetedShare.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});
                        targetedShare.putExtra(Intent.EXTRA_SUBJECT, subject);
                        targetedShare.putExtra(Intent.EXTRA_TEXT, message);
                        targetedShare.setPackage(info.activityInfo.packageName);
                        targetedShareIntents.add(targetedShare);
                    }
                }
                // The first targeted intent becomes the chooser's main entry and the rest are
                // added as extra initial intents. If no allowed app is installed the list is
                // empty, remove(0) throws, and the catch makes the method return false; if no
                // activity resolves at all, nothing is shown and true is returned.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), context.getString(R.string.share_select));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }

        } catch (Exception ex) {
            isSuccess = false;
            ex.printStackTrace();
        }

        return isSuccess;
    }

    private static  List<String> getShareApplication()
    {
        // share() matches these against the package name of each resolved activity.
        List<String> mList = new ArrayList<>();

        mList.add("com.yahoo.mobile.client.android.mail");
        mList.add("com.google.android.gm");
        mList.add("com.microsoft.office.outlook");
        mList.add("com.outlook.Z7");
        mList.add("com.hotmail.Z7");
        mList.add("com.mailboxapp");

        return  mList;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online, so true does not mean traffic can
        // flow yet.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static void setVisibleButtonBack(boolean visible) {
    }

    public static void showDialog(final Activity activity, MessageType messageType) {

        // Title and OK label come from string resources, and the body comes from
        // Message.getMessage() for the given type.
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

        builder.setTitle(activity.getApplicationContext().getString(R.string.title));

        String desc = Message.getMessage(activity.getApplicationContext(), messageType);

        builder.setMessage(desc);
        String positiveText = activity.getApplicationContext().getString(R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // positive button logic
                        if (activity instanceof Splash) {
                            dialog.dismiss();
                            ((Splash) activity).enterToApp();
                        }
                    }
                });

        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

    }

    @TargetApi(17)
    public static void showSnackBar(Context context, View layout, String message, final SnackType type, ISnackBarEvent event) {


        // LENGTH_INDEFINITE keeps the bar up until it is dismissed; the placeholder action set
        // here is replaced by the OK action below.
        final Snackbar snackbar = Snackbar
                .make(layout, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("Action", null);
        snackbar.getView().setBackgroundColor(getColorSnack(context, type));


        // Right-to-left layout direction is what needs API 17, hence the TargetApi annotation.
        snackbar.getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

        // The font file is read from the app's assets on every call and applied to the snackbar's
        // message view.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "IRANSansMobile(FaNum).ttf");
        tv.setTypeface(font);

        snackbar.setAction(context.getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback is optional; the bar is dismissed whether or not one was passed.
                if (event != null)
                    event.onClickAction();

                snackbar.dismiss();
            }
        });

        snackbar.show();

    }

    public static List<String> getServicePlan(String service) {

        // Returns a short service name and a speed, or an empty list for null. Example
        // "Speed1024-6M": splitting on digits gives "Speed", which is longer than 3, so "SPE" is
        // added; splitting on letters and joining the non-empty pieces gives "1024-6", and its
        // part before the dash, "1024", is added.
        List<String> servicePlan = new ArrayList<>();


        if (service != null) {

            String pattern = "[0-9]";
            String[] resultServiceName = service.split(pattern);

            // Names of 3 characters or fewer are kept as written, without upper-casing; a service
            // that starts with a digit yields an empty name.
            if (resultServiceName[0].length() > 3) {
                servicePlan.add(resultServiceName[0].toUpperCase().substring(0, 3));
            } else
                servicePlan.add(resultServiceName[0]);

            //مشخص کردن سرعت

            pattern = "[a-zA-Z]";
            String[] result = service.split(pattern);

            String result2 = "";
            for (String item : result) {

                if (!item.equals("")) {
                    result2 += item;
                }
            }

            String[] resultSpeed = result2.split("-");

            // An empty joined string still splits to one empty element, so "-" is added only when
            // the joined text consists of dashes alone, which splits to an empty array.
            if (resultSpeed.length > 0) {
                servicePlan.add(resultSpeed[0]);
            } else
                servicePlan.add("-");

        }

        return servicePlan;
    }

    public static long diffDateTime(String dateTime) {

        // Returns how long ago the given "yyyy/MM/dd HH:mm:ss" time was, in minutes, cut down to
        // the largest whole unit: 2 h 30 min ago gives 120, 45 min gives 45, and 1 day 5 h gives
        // 1440. Text that can't be parsed returns 0.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date endDate;
        long diffHoursMinus = 0;
        try {
            endDate = df.parse(dateTime);

            Date currentDate = new Date();

            long diff = currentDate.getTime() - endDate.getTime();

            // Starts with only the minute part within the hour, which the day and hour branches
            // below replace. A future time, e.g. 90 min ahead, skips both branches and returns
            // -30.
            diffHoursMinus = diff / (60 * 1000) % 60;

            long diffHours = diff / (60 * 60 * 1000);

            long diffDays = diff / (24 * 60 * 60 * 1000);

            if (diffDays > 0)
                diffHoursMinus = (diffDays * 24) * 60;
            else if (diffHours > 0) {
                diffHoursMinus = (diffHours * 60);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diffHoursMinus;
    }

    public static String convertCurrentDateToString() {
        // Uses the same pattern that diffDateTime() parses, so its output can be fed back into it.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date today = Calendar.getInstance().getTime();
        String dateString = df.format(today);

        return dateString;
    }

    public static float calculateFontSize(Context context, int length) {
        // Titles shorter than 15 characters get the small dimension and longer ones the tiny one,
        // in pixels as getDimension() returns them.
        if (length < 15)
            return context.getResources().getDimension(R.dimen.smallfont);
        else
            return context.getResources().getDimension(R.dimen.tinyfont);
    }

    public static void rotateImageView(ImageView imageView, float angle) {

        // Animates to an absolute angle, so a second call with the same angle does not rotate
        // further.
        imageView.animate().rotation(angle).start();
    }

    public static String changeKBtoMBorGig(long number) {

        String s = "";
        // The input is in kilobytes. From 1048576 KB (1024 × 1024) upward it is shown in gigabytes
        // with up to two decimals, e.g. 1572864 gives "1.5"; below that it is shown in whole
        // megabytes by integer division, so 1048575 gives 1023 and 5000 gives 4. Each number is
        // followed by its unit word.
        if (number / 1024 > 1023) {
            float gig = Float.parseFloat(String.valueOf(number)) / Float.parseFloat("1048576");

            s = new DecimalFormat(".##").format(gig) + "گیگابایت";

        } else {
            s = number / 1024 + "مگابایت";
        }
        return s;
    }

    public static boolean isNumeric(String str) {
        try {
            // Anything Double.parseDouble() accepts counts as numeric, including exponent forms
            // such as "1e3" and surrounding whitespace.
            double d = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    public static int getRandomNumber(int firstNumber, int secondNumber) {
        Random r = new Random();
        // Example: 3 and 7 give nextInt(5), i.e. 0..4, shifted to 3..7. firstNumber must not
        // exceed secondNumber, or nextInt() gets a non-positive bound and throws
        // IllegalArgumentException.
        int Low = firstNumber;
        int High = secondNumber;
        // bounds are inclusive
        int randomNumber = r.nextInt(High - Low + 1) + Low;

        return randomNumber;
    }

    public static void hideSoftKeyboard(Activity activity) {

        // The window token comes from the focused view, so when nothing has focus the call does
        // nothing.
        if (activity.getCurrentFocus() != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(View view, Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method is shown for the focused view.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }

    public static String getDifferenceTimeTitle(Date fromDate, Date toDate) {

        String result = "";


        // Empty text is returned for a null date, for a start after the end, and when either bound
        // is the extreme Long date.
        if (fromDate != null && toDate != null && fromDate.getTime() <= toDate.getTime()) {

            if (toDate.getTime() != new Date(Long.MAX_VALUE).getTime() && fromDate.getTime() != new Date(Long.MIN_VALUE).getTime()) {

                int[] difference = getDifferenceBetweenTwoDate(fromDate, toDate);

                int days = difference[0]; //_days
                int hours = difference[1]; //_hours
                int minutes = difference[2]; //_minutes
                // Each non-zero part is appended with its unit word, so 1 day, 0 hours and 5
                // minutes leaves out the hours; equal dates give an empty string.
                if (days != 0)
                    result = days + " روز ";
                if (hours != 0)
                    result += hours + " ساعت ";
                if (minutes != 0)
                    result += minutes + " دقیقه ";

            }
        }

        return result;
    }

    private static int[] getDifferenceBetweenTwoDate(Date fromDate, Date toDate) {


        int[] result = new int[3];

        // Example: 93,900,000 ms is 26 h 5 min, giving 1 day, 26 % 24 = 2 hours and 1565 % 60 = 5
        // minutes; each convert() truncates toward zero.
        long diff = toDate.getTime() - fromDate.getTime();
        result[0] = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        result[1] = (int) TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS) % 24;
        result[2] = (int) TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS) % 60;

        return result;
    }

    public static String getDeviceId(Context context) {
        // Returns the platform's ANDROID_ID setting for this device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Get IP address from first non-localhost interface
     *
     * @param useIPv4 true=return ipv4, false=return ipv6
     * @return address or empty string
     */
    public static String getIPAddress(boolean useIPv4) {

        String result = "";

        try {

            // Interfaces and their addresses are walked in the order the platform lists them, and
            // the first non-loopback address of the requested family wins.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {

                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());

                for (InetAddress addr : addrs) {

                    if (!addr.isLoopbackAddress()) {

                        result = addr.getHostAddress();

                        // A colon marks IPv6 text; dotted IPv4 text never contains one.
                        boolean isIPv4 = result.indexOf(':') < 0;

                        if (useIPv4) {

                            if (isIPv4)
                                return result;

                        } else {

                            if (!isIPv4) {

                                int delim = result.indexOf('%'); // drop ip6 zone suffix

                                // IPv6 results are upper-cased after any zone suffix following '%'
                                // is cut off.
                                return delim < 0 ? result.toUpperCase() : result.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }

            // Clears any non-loopback address of the wrong family that the loop may have left in
            // result.
            result = "";

        } catch (Exception ignored) {
            // Any exception while listing interfaces also yields an empty string.
            result = "";
        }

        return result;
    }

    public static String getRouterIpAddress(Activity activity) {
        // The WiFi service is taken from the application context, and formatIpAddress() turns the
        // DHCP gateway int into dotted-quad text.
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Activity.WIFI_SERVICE);
        DhcpInfo di = wm.getDhcpInfo();
        return Formatter.formatIpAddress(di.gateway);
    }

    //endregion

    //region Methods Public
    public void showBottomSheet(final Activity activity) {
        // Shows a grid bottom sheet built from the social_network_items menu. The listener
        // receives the tapped item's menu id in which, each known id opens its page through
        // openWeb(), and any other id does nothing.
        new BottomSheet.Builder(activity, R.style.BottomSheet_Dialog).title(activity.getResources().getString(R.string.social_network)).grid().sheet(R.menu.social_network_items).listener(
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {

                            case R.id.telegram_chanel: {

                                openWeb("https://telegram.me/examplechannel", activity);
                            }
                            break;

                            case R.id.twitter: {

                                openWeb("http://www.twitter.com/examplegroup", activity);
                            }
                            break;

                            case R.id.aparat: {

                                openWeb("http://www.aparat.com/examplegroup", activity);
                            }
                            break;
                            case R.id.cloob: {

                                openWeb("http://www.cloob.com/examplegroup", activity);

                            }
                            break;
                            case R.id.instagram: {

                                openWeb("https://www.instagram.com/example_account", activity);

                            }
                            break;
                        }

                    }
                }
        ).show();

    }
    //endregion

    public void openWeb(String siteName, Activity activity) {
        // startActivity() throws ActivityNotFoundException when no installed app can view the URI.
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(siteName));
        activity.startActivity(mIntent);
    }

    public static void applyFontToMenuItem(Menu menu,Activity activity){
        // The typeface of TextViewIranSansMedium, drawn by a span that sets it on the text's paint.
        final Typeface typeface = new TextViewIranSansMedium(activity).getTypeface();
        // Each item's title gets a span over its whole length that sets the typeface both when
        // measuring and when drawing, so the measured width matches the font that is drawn.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            SpannableString title = new SpannableString(menuItem.getTitle());
            title.setSpan(new MetricAffectingSpan() {
                @Override
                public void updateMeasureState(TextPaint paint) {
                    paint.setTypeface(typeface);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setTypeface(typeface);
                }
            }, 0,title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            menuItem.setTitle(title);
        }
    }
}
