/*
 * Shows the account's traffic for yesterday and today and lets the user open a date-range or a
 * monthly traffic report. onCreate binds the views, creates SharedPref, fills the date fields,
 * then either renders the two-day list already held in ApplicationData or, when that list is empty
 * and the device is online, fetches a range through ReporterInteractor and renders it in the
 * callback. The traffic data lives in static ApplicationData lists, so a later opening of this
 * screen reuses what an earlier one loaded. The two search buttons only read the picker text views
 * and pass their text on as Intent extras.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.configModem.Data.SharedPref;
import com.Valronor.myshatel.interactor.IReporterInteractor;
import com.Valronor.myshatel.interactor.ReporterInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParserException;

public class ReportTraffic extends AppCompatActivity {

    private TextViewIranSansLight txtFromDate;
    private TextViewIranSansLight txtToDate;
    private TextViewIranSansRegular txtReceiveResultToday;
    private TextViewIranSansRegular txtSendTodayResult;
    private TextViewIranSansRegular txtReceiveResultYesterday;
    private TextViewIranSansRegular txtSendYesterdayResult;
    private TextViewIranSansLight txtYesterdayResult;
    private TextViewIranSansLight txtTodayResult;
    private TextViewIranSansRegular txtFreeReceiveResultToday;
    private TextViewIranSansRegular txtTotalUsageYesterday;
    private TextViewIranSansRegular txtTotalUsageToday;
    private TextViewIranSansRegular txtFreeSendTodayResult;
    private TextViewIranSansRegular txtFreeReceiveResultYesterday;
    private TextViewIranSansRegular txtFreeSendYesterdayResult;
    /**
     * Used both to build the default Iranian-calendar dates and to convert them to Gregorian
     * before querying.
     */
    private CalendarTool calendarTool = new CalendarTool();
    private FloatingActionButton floatingSearch;
    private CardView cardViewFromDate;
    private CardView cardViewTodate;
    private CardView crdChooseDate;
    private CardView crdYear;
    private CardView crdMonth;
    private CardView crdChooseMonth;
    private FloatingActionButton floatingSearchMonth;
    private LinearLayout linChooseMonth;
    private LinearLayout linChooseDate;
    private LinearLayout linExpandableChooseDate;
    private LinearLayout linExpandableChooseMonth;
    private TextViewIranSansLight txtMonth;
    private TextViewIranSansLight txtYear;
    private SharedPref sharedPref;
    private ScrollView scrollview;
    private ProgressWheel progress_wheel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_traffic);
        initializeUi();
        // Must run after initializeUi and before initializeDatesAndTraffics, because that path can
        // reach initializeTraffics, which reads the unit and unit type from sharedPref.
        sharedPref = new SharedPref(getApplicationContext());
        initializeDatesAndTraffics();
        initToolBar();
        initEvents();
    }

    private void initializeUi() {
        floatingSearch = findViewById(R.id.floatingSearch);
        floatingSearchMonth = findViewById(R.id.floatingSearchMonth);
        txtFromDate = findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
        txtReceiveResultToday = findViewById(R.id.txtReceiveResultToday);
        txtSendTodayResult = findViewById(R.id.txtSendTodayResult);
        txtReceiveResultYesterday = findViewById(R.id.txtReceiveResultYesterday);
        txtSendYesterdayResult = findViewById(R.id.txtSendYesterdayResult);
        txtYesterdayResult = findViewById(R.id.txtYesterdayResult);
        txtTodayResult = findViewById(R.id.txtTodayResult);
        txtFreeReceiveResultToday = findViewById(R.id.txtFreeReceiveTodayResult);
        txtTotalUsageYesterday = findViewById(R.id.txtTotalUsageYesterday);
        txtTotalUsageToday = findViewById(R.id.txtTotalUsageToday);
        txtFreeSendTodayResult = findViewById(R.id.txtFreeSendTodayResult);
        txtFreeReceiveResultYesterday = findViewById(R.id.txtFreeReceiveYesterdayResult);
        txtFreeSendYesterdayResult = findViewById(R.id.txtFreeSendYesterdayResult);
        cardViewFromDate = findViewById(R.id.cardViewFromDate);
        cardViewTodate = findViewById(R.id.cardViewTodate);
        crdChooseDate = findViewById(R.id.crdChooseDate);
        crdYear = findViewById(R.id.crdYear);
        crdMonth = findViewById(R.id.crdMonth);
        crdChooseMonth = findViewById(R.id.crdChooseMonth);
        linChooseMonth = findViewById(R.id.linChooseMonth);
        linChooseDate = findViewById(R.id.linChooseDate);
        linExpandableChooseDate = findViewById(R.id.linExpandableChooseDate);
        linExpandableChooseMonth = findViewById(R.id.linExpandableChooseMonth);
        txtMonth = findViewById(R.id.txtMonth);
        txtYear = findViewById(R.id.txtYear);
        scrollview = findViewById(R.id.scrollview);
        progress_wheel = findViewById(R.id.progress_wheel);
    }

    /**
     * Element 0 of the two-day list fills the yesterday fields and element 1 the today fields.
     * Every amount is divided by the stored unit, which is a float, so the result prints with a
     * decimal part: a value of 2048 with a unit of 1024 shows as 2.0 followed by the unit type.
     */
    private void initializeTraffics() {
        float unit = sharedPref.getUnit();
        String unitType = sharedPref.getUnitType();

        // Assigns the same list object, not a copy. After the first fetch this makes the two-day
        // list non-empty, so later openings skip the network call in initializeDatesAndTraffics.
        if (ApplicationData.usageTwoDayReportDtos.size() == 0)
            ApplicationData.usageTwoDayReportDtos = ApplicationData.usageDailyWithDateReportDtos;

        // Economy accounts show six extra rows and split each direction into used and free
        // amounts. Other accounts show only the raw receive and send totals.
        if (ApplicationData.customerSummerizeInfo.isEconomyService()) {
            findViewById(R.id.lin1).setVisibility(View.VISIBLE);
            findViewById(R.id.lin2).setVisibility(View.VISIBLE);
            findViewById(R.id.lin3).setVisibility(View.VISIBLE);
            findViewById(R.id.lin4).setVisibility(View.VISIBLE);
            findViewById(R.id.lin5).setVisibility(View.VISIBLE);
            findViewById(R.id.lin6).setVisibility(View.VISIBLE);
            long freeReceiveToday;
            long freeReceiveYesterday;
            // The free amount is the total minus the used amount, scaled, then cast to long, which
            // drops the fraction: 2500 total minus 0 used with unit 1000 gives 2.5, shown as 2.
            // Free send below is not cast, so it keeps its decimals.
            freeReceiveYesterday = (long) ((ApplicationData.usageTwoDayReportDtos.get(0).getReceiveKB() - ApplicationData.usageTwoDayReportDtos.get(0).getReceiveUsageKB()) / unit);
            if (ApplicationData.usageTwoDayReportDtos.size() > 1) {
                // Only the receive side is truncated here. The used and total values in this block
                // keep their decimal part.
                freeReceiveToday = (long) ((ApplicationData.usageTwoDayReportDtos.get(1).getReceiveKB() - ApplicationData.usageTwoDayReportDtos.get(1).getReceiveUsageKB()) / unit);
                txtReceiveResultToday.setText(String.valueOf(ApplicationData.usageTwoDayReportDtos.get(1).getReceiveUsageKB() / unit + " " + unitType));
                txtFreeSendTodayResult.setText((ApplicationData.usageTwoDayReportDtos.get(1).getSendKB() - ApplicationData.usageTwoDayReportDtos.get(1).getSendUsageKB()) / unit + " " + unitType);
                txtFreeReceiveResultToday.setText(String.valueOf(freeReceiveToday) + " " + unitType);
                txtTotalUsageToday.setText(ApplicationData.usageTwoDayReportDtos.get(1).getTotalUsage() / unit + unitType);
                txtSendTodayResult.setText(ApplicationData.usageTwoDayReportDtos.get(1).getSendUsageKB() / unit + " " + unitType);
            }
            if (ApplicationData.usageTwoDayReportDtos.size() > 0) {
                //receive information
                txtReceiveResultYesterday.setText(ApplicationData.usageTwoDayReportDtos.get(0).getReceiveUsageKB() / unit + " " + unitType);
                //send information
                txtFreeSendYesterdayResult.setText((ApplicationData.usageTwoDayReportDtos.get(0).getSendKB() - ApplicationData.usageTwoDayReportDtos.get(0).getSendUsageKB()) / unit + " " + unitType);
                txtTotalUsageYesterday.setText(ApplicationData.usageTwoDayReportDtos.get(0).getTotalUsage() / unit + unitType);
                txtFreeReceiveResultYesterday.setText(String.valueOf(freeReceiveYesterday) + " " + unitType);
                txtSendYesterdayResult.setText(ApplicationData.usageTwoDayReportDtos.get(0).getSendUsageKB() / unit + " " + unitType);
            }
        } else {
            // Rows hidden with GONE take no layout space. The values come from getReceiveKB and
            // getSendKB instead of the usage fields used for economy accounts.
            findViewById(R.id.lin1).setVisibility(View.GONE);
            findViewById(R.id.lin2).setVisibility(View.GONE);
            findViewById(R.id.lin3).setVisibility(View.GONE);
            findViewById(R.id.lin4).setVisibility(View.GONE);
            findViewById(R.id.lin5).setVisibility(View.GONE);
            findViewById(R.id.lin6).setVisibility(View.GONE);
            if (ApplicationData.usageTwoDayReportDtos.size() > 1) {
                txtReceiveResultToday.setText(String.valueOf(ApplicationData.usageTwoDayReportDtos.get(1).getReceiveKB() / unit) + " " + unitType);
                txtSendTodayResult.setText(String.valueOf(ApplicationData.usageTwoDayReportDtos.get(1).getSendKB() / unit) + " " + unitType);

            }
            if (ApplicationData.usageTwoDayReportDtos.size() > 0) {
                txtReceiveResultYesterday.setText(String.valueOf(ApplicationData.usageTwoDayReportDtos.get(0).getReceiveKB() / unit) + " " + unitType);
                txtSendYesterdayResult.setText(String.valueOf(ApplicationData.usageTwoDayReportDtos.get(0).getSendKB() / unit) + " " + unitType);
            }
        }


    }

    /**
     * The four date cards open pickers that write straight into their text views. The two search
     * buttons read those text views at tap time, so whatever the picker last wrote is what gets
     * sent.
     */
    private void initEvents() {
        cardViewFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showDialogDate(ReportTraffic.this, txtFromDate);
            }
        });

        cardViewTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showDialogDate(ReportTraffic.this, txtToDate);
            }
        });

        crdMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.showDialogDateJustMonth(ReportTraffic.this, txtMonth);
            }
        });

        crdYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Util.showDialogDateJustYear(ReportTraffic.this, txtYear);
            }
        });


        // Opens the daily report only when online, passing the from and to texts unchanged in the
        // Iranian year/month/day form under the keys fromDate and toDate. crdChooseDate is the
        // shared element of the scene transition, matched by the transition name string.
        floatingSearch.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                if (Util.isOnline(getApplicationContext())) {
                    ActivityOptionsCompat animatedObject = ActivityOptionsCompat.makeSceneTransitionAnimation(ReportTraffic.this, crdChooseDate, getString(R.string.report_daily_traffic_transition));

                    Intent reportDailyTraffic = new Intent(ReportTraffic.this, ReportDailyTraffic.class);
                    reportDailyTraffic.putExtra("fromDate", txtFromDate.getText().toString())
                            .putExtra("toDate", txtToDate.getText().toString());
                    startActivity(reportDailyTraffic, animatedObject.toBundle());
                } else
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);

            }
        });

        // Uses the same shared element and transition name as the daily search, and passes the
        // year and month picker texts under the keys year and month.
        floatingSearchMonth.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                if (Util.isOnline(getApplicationContext())) {

                    ActivityOptionsCompat animatedObject = ActivityOptionsCompat.makeSceneTransitionAnimation(ReportTraffic.this, crdChooseDate, getString(R.string.report_daily_traffic_transition));

                    Intent reportMonthlyTraffic = new Intent(ReportTraffic.this, ReportMonthlyTraffic.class);
                    reportMonthlyTraffic.putExtra("year", txtYear.getText().toString())
                            .putExtra("month", txtMonth.getText().toString());
                    startActivity(reportMonthlyTraffic, animatedObject.toBundle());
                } else
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);

            }
        });

        // Keeps the two expandable panels exclusive. If the date panel is hidden, it opens and the
        // month panel closes. Otherwise the date panel closes and the month panel opens, so one
        // panel is always visible after a tap.
        linChooseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linExpandableChooseDate.getVisibility() == View.GONE) {
                    linExpandableChooseDate.setVisibility(View.VISIBLE);
                    linExpandableChooseMonth.setVisibility(View.GONE);
                } else {
                    linExpandableChooseDate.setVisibility(View.GONE);
                    linExpandableChooseMonth.setVisibility(View.VISIBLE);
                }
            }
        });

        // Mirror of the date toggle with the roles of the two panels swapped.
        linChooseMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linExpandableChooseMonth.getVisibility() == View.GONE) {
                    linExpandableChooseMonth.setVisibility(View.VISIBLE);
                    linExpandableChooseDate.setVisibility(View.GONE);
                } else {
                    linExpandableChooseMonth.setVisibility(View.GONE);
                    linExpandableChooseDate.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The title is shown in a custom TextView, so the default action bar title is turned off.
     * getSupportActionBar is non-null here only because setSupportActionBar runs first.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight txtTitleToolBar = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Forces left-to-right so the up arrow stays on the left regardless of the locale's layout
        // direction.
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        txtTitleToolBar.setText(R.string.reportTrafficDaily);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back key. The switch then falls through to super,
                // whose return value is used for every item.
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The parameters are ordered end date first; the caller passes today as toDate and yesterday
     * as fromDate. Both arrive as Iranian-calendar year/month/day strings, are split on the slash,
     * converted to Gregorian numbers and joined again without zero padding.
     */
    private void getTwoDayTraffic(final String toDate, final String fromDate) {
        // The list is hidden behind the progress wheel until the request ends. Every exit path
        // below (success, error and both exceptions) reverses this.
        scrollview.setVisibility(View.GONE);
        progress_wheel.setVisibility(View.VISIBLE);
        int[] fromDateGeo = calendarTool.shamsiToGregorian(fromDate.split("/"));
        int[] toDateGeo = calendarTool.shamsiToGregorian(toDate.split("/"));
        String fromDateString = fromDateGeo[0] + "/" + fromDateGeo[1] + "/" + fromDateGeo[2];
        String toDateString = toDateGeo[0] + "/" + toDateGeo[1] + "/" + toDateGeo[2];

        // The end date is moved one day later. Calendar.add rolls over month and year ends, and
        // formatting with yyyy/MM/dd zero-pads the result, so a month of 4 comes back as 04 even
        // though the start date stays unpadded.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(toDateString));
            c.add(Calendar.DATE, 1);
            toDateString = format.format(c.getTime());
        } catch (ParseException e) {

            // On a parse failure toDateString keeps its unshifted value and the request still goes
            // out.
            e.printStackTrace();
        }

        // A single shared interactor instance carries out the request and calls back into the
        // listener below.
        IReporterInteractor model = ReporterInteractor.getInstance();
        try {
            model.getDailyUsageTrafficsWithDate(fromDateString, toDateString, ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response resultResponse) {


                    progress_wheel.setVisibility(View.GONE);
                    scrollview.setVisibility(View.VISIBLE);


                    // The success branch reads ApplicationData.usageDailyWithDateReportDtos rather
                    // than the Response. An empty list only shows a no-data message. Otherwise
                    // initializeTraffics runs, and it copies this list into the two-day list when
                    // that list is still empty.
                    if (ApplicationData.usageDailyWithDateReportDtos.size() == 0)
                        Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_data_report), SnackType.MESSAGE, null);
                    else {
                        initializeTraffics();
                    }
                }

                @Override
                public void onError(Response resultResponse) {

                    progress_wheel.setVisibility(View.GONE);
                    scrollview.setVisibility(View.VISIBLE);
                    // A server error shows the same time-out message as the two exceptions below.
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, null);
                }
            });
        } catch (IOException e) {
            progress_wheel.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, null);
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            progress_wheel.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, null);
            e.printStackTrace();
        }
    }


    /**
     * Builds today's Iranian date as the end date and the same day one month earlier as the start
     * date, fills the range, year and month pickers, labels today and yesterday with their weekday
     * names, and then loads or renders the traffic.
     */
    private void initializeDatesAndTraffics() {
        String toDate = calendarTool.getIranianYear()
                + "/" + calendarTool.getNumbericIranianMonth()
                + "/" + calendarTool.getIranianDay();

        int formMonth, formYear;
        // Month 1 wraps to month 12 of the previous year: month 1 of year Y gives a start of
        // Y-1/12/day. In every other month only the month is decreased. The day of the month is
        // reused unchanged.
        if (calendarTool.getNumbericIranianMonth() <= 1) {
            formMonth = 12;
            formYear = calendarTool.getIranianYear() - 1;
        } else {
            formMonth = calendarTool.getNumbericIranianMonth() - 1;
            formYear = calendarTool.getIranianYear();
        }
        String fromDate = formYear
                + "/" + formMonth
                + "/" + calendarTool.getIranianDay();
        txtFromDate.setText(fromDate);
        txtToDate.setText(toDate);
        // The monthly picker starts at the previous month, not the current one.
        txtYear.setText("" + formYear);
        txtMonth.setText("" + formMonth);
        String yesterdayDate = calendarTool.getPreviousDate();
        txtTodayResult.setText(calendarTool.getSpecificDayOfWeek(toDate) + " " + toDate);
        txtYesterdayResult.setText(calendarTool.getSpecificDayOfWeek(yesterdayDate) + " " + yesterdayDate);
        // A non-empty two-day list from an earlier load is rendered without a request. An empty
        // list triggers a fetch when online; offline, the fields keep their layout defaults and
        // only an error is shown.
        if (ApplicationData.usageTwoDayReportDtos.size() == 0) {
            if (Util.isOnline(getApplicationContext()))
                getTwoDayTraffic(toDate, yesterdayDate);
            else {
                Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);
            }
        } else
            initializeTraffics();
    }
}
