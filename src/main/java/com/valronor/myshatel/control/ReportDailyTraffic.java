/*
 * Shows one account's daily traffic between two Shamsi dates as a list and, for short ranges, as a
 * bar chart. onCreate binds the views, fills the date fields from the launching intent and, when
 * online, calls getDailyUsageTrafficsWithDate. The search button repeats that call with whatever
 * dates the pickers now show. That method converts both dates to Gregorian and asks
 * ReporterInteractor for the report. On success it reads the rows from
 * ApplicationData.usageDailyWithDateReportDtos to build the list and, through isFifteenDaysRange
 * and setTrafficChart, the chart. The search button stays disabled from a click until the request
 * succeeds, fails or throws.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.interactor.IReporterInteractor;
import com.Valronor.myshatel.interactor.ReporterInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.UsageDailyWithDateReportDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.adapters.AdapterReportTrafficDaily;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.TrafficTools;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansBold;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.db.chart.model.BarSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.BarChartView;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParserException;

public class ReportDailyTraffic extends AppCompatActivity {

    private RecyclerView recyclerViewReport;
    private FloatingActionButton floatingSearch;
    private TextViewIranSansLight txtFromDate;
    private TextViewIranSansLight txtToDate;
    private CardView cardViewFromDate;
    private CardView cardViewTodate;
    private CardView crdChart;
    private BarChartView mChart;

    private TextViewIranSansBold txtSumTraffic;
    private TextViewIranSansMedium txtMaxTraffic;

    private ProgressWheel progress_wheel;
    /**
     * One converter, reused for every request, that turns the Shamsi text of the date fields into
     * Gregorian parts.
     */
    private CalendarTool calendarTool = new CalendarTool();
    private ScrollView scrollview;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_daily_traffic);

        // Order matters: views must be bound before the toolbar, listeners and date text use them,
        // and initialize must fill the date fields before the first request reads them.
        initializeUi();
        initToolBar();
        initEvents();
        initialize();

        // Without a connection no request is sent; only an error snackbar is shown.
        if (Util.isOnline(getApplicationContext()))
            getDailyUsageTrafficsWithDate(txtFromDate.getText().toString(), txtToDate.getText().toString());
        else
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);

    }

    /**
     * The annotation is there because View.setLayoutDirection exists only from API 17. The toolbar
     * is forced left-to-right and shows its title in a custom text view instead of the action bar
     * title.
     */
    @TargetApi(17)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        titleToolBar.setText(R.string.reportTrafficDaily);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the back button, and the event is still passed to the
            // superclass afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeUi() {

        recyclerViewReport = (RecyclerView) findViewById(R.id.recycler_view);
        cardViewFromDate = (CardView) findViewById(R.id.cardViewFromDate);
        cardViewTodate = (CardView) findViewById(R.id.cardViewTodate);
        floatingSearch = (FloatingActionButton) findViewById(R.id.floatingSearch);
        txtFromDate = (TextViewIranSansLight) findViewById(R.id.txtFromDate);
        txtToDate = (TextViewIranSansLight) findViewById(R.id.txtToDate);
        txtSumTraffic = (TextViewIranSansBold) findViewById(R.id.txtSumTraffic);
        txtMaxTraffic = (TextViewIranSansMedium) findViewById(R.id.max_traffic);
        crdChart = (CardView) findViewById(R.id.crdChart);
        mChart = (BarChartView) findViewById(R.id.barchart);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        progress_wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    /**
     * Each date card opens a picker that writes straight into its text view. The search button
     * later reads those texts, so the shown text is the only place the chosen dates are kept.
     */
    private void initEvents() {
        cardViewFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showDialogDate(ReportDailyTraffic.this, txtFromDate);
            }
        });

        cardViewTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showDialogDate(ReportDailyTraffic.this, txtToDate);
            }
        });

        floatingSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Util.isOnline(getApplicationContext())) {
                    // Stays disabled until the success or error callback or a catch block enables
                    // it again, so taps during a request start no second one.
                    floatingSearch.setEnabled(false);
                    getDailyUsageTrafficsWithDate(txtFromDate.getText().toString(), txtToDate.getText().toString());
                } else
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);
            }
        });
    }

    /**
     * Requires the launching intent to carry extras with fromDate and toDate strings in
     * slash-separated Shamsi form; if getExtras() returns null, the next line throws.
     */
    private void initialize() {
        Bundle bundle = getIntent().getExtras();
        String fromDate = bundle.getString("fromDate");
        String toDate = bundle.getString("toDate");

        txtFromDate.setText(fromDate);
        txtToDate.setText(toDate);
    }

    /**
     * Both dates are split on "/" and converted to Gregorian int arrays. Each array is rejoined as
     * year/month/day with no zero padding, so parts {2021, 3, 5} give "2021/3/5".
     */
    private void getDailyUsageTrafficsWithDate(String fromDate, String toDate) {

        // Loading state: the wheel is shown, the chart keeps its space but is hidden, and the list
        // is removed from the layout until the callback decides what to show.
        progress_wheel.setVisibility(View.VISIBLE);
        crdChart.setVisibility(View.INVISIBLE);
        recyclerViewReport.setVisibility(View.GONE);

        //step1. split date into parts and convert it to gregorian
        final int[] fromDateGeos = calendarTool.shamsiToGregorian(fromDate.split("/"));
        final int[] toDateGeos = calendarTool.shamsiToGregorian(toDate.split("/"));

        //step2. change date format to yyyy/mm/dd
        final String fromDateGeo = fromDateGeos[0] + "/" + fromDateGeos[1] + "/" + fromDateGeos[2];
        final String toDateGeo = toDateGeos[0] + "/" + toDateGeos[1] + "/" + toDateGeos[2];


        IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            reporterInteractor.getDailyUsageTrafficsWithDate(fromDateGeo, toDateGeo, ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) {

                    //step3. fill list of daily traffic with date
                    fillTrafficList();

                    // The chart is drawn only for a non-empty result whose Gregorian range spans
                    // at most 15 days; longer ranges show just the list.
                    if (ApplicationData.usageDailyWithDateReportDtos.size() > 0) {
                        if (isFifteenDaysRange(fromDateGeo, toDateGeo)) {
                            crdChart.setVisibility(View.VISIBLE);
                            setTrafficChart();
                        } else
                            crdChart.setVisibility(View.GONE);
                    } else {
                        crdChart.setVisibility(View.GONE);
                        // An empty report shows a message whose action closes the screen.
                        Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_data_report), SnackType.MESSAGE, new ISnackBarEvent() {
                            @Override
                            public void onClickAction() {
                                finish();
                            }
                        });
                    }
                    // Runs after either branch, so the view returns to the top with the list
                    // visible and the button enabled again.
                    scrollview.smoothScrollTo(0, 0);
                    progress_wheel.setVisibility(View.GONE);
                    recyclerViewReport.setVisibility(View.VISIBLE);
                    floatingSearch.setEnabled(true);
                }

                @Override
                public void onError(Response response) {
                    progress_wheel.setVisibility(View.GONE);
                    crdChart.setVisibility(View.INVISIBLE);
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            finish();
                        }
                    });
                    floatingSearch.setEnabled(true);
                }
            });
        } catch (IOException e) {
            progress_wheel.setVisibility(View.GONE);
            crdChart.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                @Override
                public void onClickAction() {
                    finish();
                }
            });
            floatingSearch.setEnabled(true);
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            progress_wheel.setVisibility(View.GONE);
            crdChart.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                @Override
                public void onClickAction() {
                    finish();
                }
            });
            floatingSearch.setEnabled(true);
            e.printStackTrace();
        }

    }

    /**
     * Sorts ApplicationData.usageDailyWithDateReportDtos by getDate in place, so the order also
     * changes for anything else holding that list object.
     */
    private void setTrafficChart() {

        mChart.reset();
        String[] mLabels = new String[ApplicationData.usageDailyWithDateReportDtos.size()];
        float[] mValues = new float[ApplicationData.usageDailyWithDateReportDtos.size()];

        if (ApplicationData.usageDailyWithDateReportDtos.size() > 0) {

            Collections.sort(ApplicationData.usageDailyWithDateReportDtos, new Comparator<UsageDailyWithDateReportDto>() {
                @Override
                public int compare(UsageDailyWithDateReportDto usageDailyWithDateReportDto, UsageDailyWithDateReportDto t1) {
                    return usageDailyWithDateReportDto.getDate().compareTo(t1.getDate());
                }
            });

            for (int i = 0; i < ApplicationData.usageDailyWithDateReportDtos.size(); i++) {
                mLabels[i] = "";
                // Usage is divided by 1024 in integer arithmetic before it becomes a float bar
                // height, so 5000 becomes 4 and anything under 1024 becomes 0. Every label is left
                // blank.
                long value = ApplicationData.usageDailyWithDateReportDtos.get(i).getTotalUsage() / 1024;
                mValues[i] = value;
            }

        }

        BarSet barSet = new BarSet(mLabels, mValues);
        barSet.setColor(Color.parseColor("#e15340"));

        // Any earlier set is removed before the new one is added, so repeated searches draw a
        // single set.
        mChart.getData().clear();
        mChart.addData(barSet);

        if (mValues.length > 0) {
            // Bar spacing is the chart's current width divided by the bar count, so 600 px and 15
            // bars give 40. The enclosing length check keeps the divisor non-zero.
            int spaceBar = mChart.getWidth() / mValues.length;
            mChart.setRoundCorners(5);
            mChart.setBarSpacing(spaceBar);
            mChart.setXAxis(false)
                    .setYAxis(false)
                    .setXLabels(AxisController.LabelPosition.OUTSIDE)
                    .setYLabels(AxisController.LabelPosition.NONE)
                    .setLabelsColor(Color.parseColor("#86705c"))
                    .setAxisColor(Color.parseColor("#86705c"));


            mChart.show();

            // The max and sum texts come from the same values divided by 1024 that the bars use.
            String maxValueTraffic = TrafficTools.getMaxUsage(mValues);
            txtMaxTraffic.setText(maxValueTraffic);
            txtSumTraffic.setText(TrafficTools.getSumTraffics(mValues));
        }

    }

    /**
     * Compares whole days. TimeUnit.DAYS.convert truncates, so 2021/3/1 to 2021/3/16 counts as 15
     * days and passes, while 2021/3/17 counts as 16 and fails. A date that can't be parsed gives
     * false, and a to-date earlier than the from-date gives a negative count, which passes.
     */
    private boolean isFifteenDaysRange(String fromDate, String toDate) {
        boolean inRange = false;
        Date oldDate = getDate(fromDate);
        Date newDate = getDate(toDate);

        if (oldDate != null && newDate != null) {
            long diff = newDate.getTime() - oldDate.getTime();
            long daysInBetween = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

            if (daysInBetween <= 15) {
                inRange = true;
            }
        }

        return inRange;
    }

    /**
     * Takes year/month/day text, reorders the parts to match "dd MM yyyy" and parses with the
     * default locale and time zone. Null, the literal "null", empty text or a parse failure return
     * null, and text with fewer than three slash parts throws an index exception before parsing.
     */
    private Date getDate(String date) {
        Date parsedDate = null;
        if (date != null && !date.equals("null") && !date.equals(null) && !date.equals("")) {
            String[] result = date.split("/");
            String resultDate = result[2] + " " + result[1] + " " + result[0];
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MM yyyy");

            try {
                parsedDate = simpleDateFormat.parse(resultDate);
            } catch (ParseException e) {

            }
        }
        return parsedDate;
    }

    /**
     * Builds a fresh adapter and layout manager on every successful response and passes the
     * economy-service flag from ApplicationData.customerSummerizeInfo to the adapter. Nested
     * scrolling is turned off so the list moves with the surrounding ScrollView.
     */
    private void fillTrafficList() {
        List<UsageDailyWithDateReportDto> usageDailyWithDateReportDtoList = ApplicationData.usageDailyWithDateReportDtos;
        AdapterReportTrafficDaily adapterReportTrafficDaily = new AdapterReportTrafficDaily(getApplicationContext(), usageDailyWithDateReportDtoList, ApplicationData.customerSummerizeInfo.isEconomyService());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerViewReport.setAdapter(adapterReportTrafficDaily);
        recyclerViewReport.setFocusable(false);
        recyclerViewReport.setNestedScrollingEnabled(false);
        recyclerViewReport.setLayoutManager(layoutManager);
    }
}
