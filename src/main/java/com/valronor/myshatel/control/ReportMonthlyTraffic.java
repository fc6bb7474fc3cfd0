/*
 * Shows one month's traffic totals for the account, with the year and month given in the Persian
 * solar calendar, whose month lengths getDates follows. The year and month arrive in the starting
 * Intent's extras and are placed in two text views. getDates reads them back, converts the first
 * and last day of that month to Gregorian dates and passes both to ReporterInteractor. On success
 * setPageData sums the shared ApplicationData.usageDailyWithDateReportDtos list and writes the
 * totals in megabytes, choosing which rows to show by whether the customer has an economy service.
 * The year and month cards open picker dialogs, and the floating button repeats the request for
 * the newly chosen month.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.interactor.IReporterInteractor;
import com.Valronor.myshatel.interactor.ReporterInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.UsageDailyWithDateReportDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ReportMonthlyTraffic extends AppCompatActivity {

    /**
     * Rows that setPageData shows or hides depending on whether data came back and on the service
     * type.
     */
    private LinearLayout linGet, linSend, linFreeGet, linFreeSend;
    private TextView txtSend, txtRecive, txtUsage, txtFreeRecive, txtFreeSend, txtTotalUsage;
    private TextViewIranSansLight txtYear, txtMonth;
    private FloatingActionButton floatingActionButton;
    private CardView crd_monthly;
    private ProgressWheel progressWheel;
    /**
     * Converts the picked year, month and day to Gregorian for the request and decides leap years
     * for the last month.
     */
    private CalendarTool calendarTool = new CalendarTool();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_monthly_traffic);
        // Order matters: initializeUi fills the fields the later steps use, and initialize must
        // put the year and month text in place before the first request reads it through getDates.
        initializeUi();
        initialize();
        initToolBar();
        initEvents();
        // The first request runs right away for the month passed in, without disabling the
        // floating button the way a later search does.
        if (Util.isOnline(getApplicationContext())) {
            getDailyUsageTrafficsWithDate();
        } else {
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet),
                    SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            finish();
                        }
                    });
        }
    }

    private void initEvents() {
        // The pickers write straight into txtYear and txtMonth; nothing is fetched until the
        // floating button is pressed.
        findViewById(R.id.crdYear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showDialogDateJustYear(ReportMonthlyTraffic.this, txtYear);
            }
        });
        findViewById(R.id.crdMonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showDialogDateJustMonth(ReportMonthlyTraffic.this, txtMonth);
            }
        });
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isOnline(getApplicationContext())) {
                    // Disabling the button blocks overlapping requests, and every callback and
                    // exception path in getDailyUsageTrafficsWithDate enables it again. The card
                    // is hidden while loading and shown again only on success.
                    floatingActionButton.setEnabled(false);
                    progressWheel.setVisibility(View.VISIBLE);
                    crd_monthly.setVisibility(View.GONE);
                    getDailyUsageTrafficsWithDate();
                } else {
                    // Offline: the snackbar's action closes the activity instead of keeping the
                    // chosen dates.
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet),
                            SnackType.ERROR, new ISnackBarEvent() {
                                @Override
                                public void onClickAction() {
                                    finish();
                                }
                            });
                }
            }
        });
    }

    /**
     * setLayoutDirection needs API 17, which the annotation declares; the toolbar is forced
     * left-to-right and the custom title view replaces the built-in one.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.reportTrafficMonthly);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed; the super call still runs and supplies the
        // return value.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back, including the up arrow, sets the slide-in and fade-out animations and finishes without
     * calling super.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        finish();
    }


    private void initializeUi() {

        linGet = (LinearLayout) findViewById(R.id.linGet);
        linSend = (LinearLayout) findViewById(R.id.linSend);
        txtTotalUsage = (TextView) findViewById(R.id.txtTotalUsage);
        linFreeGet = (LinearLayout) findViewById(R.id.linFreeGet);
        linFreeSend = (LinearLayout) findViewById(R.id.linFreeSend);

        txtSend = (TextView) findViewById(R.id.txtSend);
        txtRecive = (TextView) findViewById(R.id.txtRecive);
        txtUsage = (TextView) findViewById(R.id.txtUsage);
        txtFreeRecive = (TextView) findViewById(R.id.txtFreeRecive);
        txtFreeSend = (TextView) findViewById(R.id.txtFreeSend);

        txtYear = (TextViewIranSansLight) findViewById(R.id.txtYear);
        txtMonth = (TextViewIranSansLight) findViewById(R.id.txtMonth);

        crd_monthly = (CardView) findViewById(R.id.crd_monthly);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingSearchMonth);

    }

    /**
     * Requires the launching Intent to carry extras, because getExtras() returns null without them
     * and getString would then throw. The extras named year and month are shown as-is, and
     * getDates later parses them as integers.
     */
    private void initialize() {
        Bundle bundle = getIntent().getExtras();
        String fromDate = bundle.getString("year");
        String toDate = bundle.getString("month");

        txtYear.setText(fromDate);
        txtMonth.setText(toDate);
    }

    private void getDailyUsageTrafficsWithDate() {
        // The list always holds two entries, the start date at index 0 and the end date at index
        // 1.
        List<String> dates = getDates();
        IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            reporterInteractor.getDailyUsageTrafficsWithDate(dates.get(0), dates.get(1), ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    // Success reveals the card, fills it and re-enables the search button; the
                    // Response itself is not read.
                    progressWheel.setVisibility(View.GONE);
                    crd_monthly.setVisibility(View.VISIBLE);
                    setPageData();
                    floatingActionButton.setEnabled(true);
                }

                @Override
                public void onError(Response response) {
                    // On error the card stays hidden, and the snackbar's action finishes the
                    // activity.
                    progressWheel.setVisibility(View.GONE);
                    floatingActionButton.setEnabled(true);
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                            getString(R.string.time_out),
                            SnackType.ERROR, new ISnackBarEvent() {
                                @Override
                                public void onClickAction() {
                                    finish();
                                    floatingActionButton.setEnabled(true);
                                }
                            });
                }
            });
        } catch (IOException e) {
            // Exceptions thrown while issuing the request are handled the same way as an onError
            // callback, with the timeout text in both cases.
            progressWheel.setVisibility(View.GONE);
            floatingActionButton.setEnabled(true);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.time_out),
                    SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            finish();
                            floatingActionButton.setEnabled(true);
                        }
                    });
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            progressWheel.setVisibility(View.GONE);
            floatingActionButton.setEnabled(true);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.time_out),
                    SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            finish();
                            floatingActionButton.setEnabled(true);
                        }
                    });
            e.printStackTrace();
        }

    }

    private void setPageData() {
        // No entries: all four rows are hidden and a no-data message offers to close the screen.
        if (ApplicationData.usageDailyWithDateReportDtos.size() <= 0) {
            linFreeGet.setVisibility(View.GONE);
            linGet.setVisibility(View.GONE);
            linSend.setVisibility(View.GONE);
            linFreeSend.setVisibility(View.GONE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.no_data_report),
                    SnackType.MESSAGE, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            finish();
                        }
                    });
        } else if (ApplicationData.customerSummerizeInfo.isEconomyService()) {
            // Economy service: all four rows are shown. The received, usage and total-usage texts
            // all display the summed total usage, and sent is fixed at zero.
            linFreeGet.setVisibility(View.VISIBLE);
            linGet.setVisibility(View.VISIBLE);
            linSend.setVisibility(View.VISIBLE);
            linFreeSend.setVisibility(View.VISIBLE);

            txtSend.setText(getMbFromKB(0));
            txtFreeSend.setText(getMbFromKB(getSumFreeSend()));
            txtRecive.setText(getMbFromKB(getSumTotalUsage()));
            txtFreeRecive.setText(getMbFromKB(getSumFreeReceive()));
            txtUsage.setText(getMbFromKB(getSumTotalUsage()));
            txtTotalUsage.setText(getMbFromKB(getSumTotalUsage()));
        } else {

            // Other services: only the received and sent rows are made visible, and the free rows
            // and txtTotalUsage are not written here.
            linGet.setVisibility(View.VISIBLE);
            linSend.setVisibility(View.VISIBLE);


            txtRecive.setText(getMbFromKB(getSumRecive()));
            txtSend.setText(getMbFromKB(getSumSend()));
            txtUsage.setText(getMbFromKB(getSumTotalUsage()));
        }
    }


    /**
     * The start is day 1 of the month. The end is the month's last day: 31 for months 1 to 6, 30
     * for months 7 to 11, and for month 12 either 30 in a leap year or 29 otherwise. For year 1399
     * and month 5, the dates 1399/5/1 and 1399/5/31 are converted. Non-numeric month text makes
     * Integer.parseInt throw NumberFormatException.
     */
    private List<String> getDates() {
        List<String> dates = new ArrayList<>();
        String fromDate;
        String toDate;
        int[] fromDateGeo = calendarTool.shamsiToGregorian(new String[]{txtYear.getText().toString(),
                txtMonth.getText().toString(),
                "1"});
        int[] toDateGeo;
        String[] checkYear = new String[]{txtYear.getText().toString(),
                txtMonth.getText().toString(),
                "1"};
        // checkYear is a separate array from the one converted for the start date, so setting its
        // day leaves fromDateGeo unchanged. Month 12 is matched as the exact string "12".
        if (checkYear[1].equals("12")) {

            if (calendarTool.isLeapYear(0, Integer.parseInt(checkYear[0])))
                checkYear[2] = "30";
            else
                checkYear[2] = "29";
            toDateGeo = calendarTool.shamsiToGregorian(checkYear);


        } else {
            if (Integer.parseInt(checkYear[1]) <= 6)
                checkYear[2] = "31";
            else if (Integer.parseInt(checkYear[1]) > 6)
                checkYear[2] = "30";
            toDateGeo = calendarTool.shamsiToGregorian(checkYear);
        }


        // Each date is written as year/month/day with no zero padding; for example, {2020, 7, 22}
        // becomes "2020/7/22".
        fromDate = fromDateGeo[0] + "" + "/" + fromDateGeo[1] + "/" + fromDateGeo[2];
        toDate = toDateGeo[0] + "" + "/" + toDateGeo[1] + "/" + toDateGeo[2];
        dates.add(fromDate);
        dates.add(toDate);
        return dates;
    }

    /**
     * Divides kilobytes by 1024 and rounds to a whole number. The result is two spaces, a fixed
     * unit label and then the number; for example, 1536 KB is 1.5 MB, shown as "2".
     */
    private String getMbFromKB(double data) {
        return "  " + "مگابایت" + decimalFormat(data / 1024);
    }

    /**
     * The "##" pattern keeps no fraction digits, and DecimalFormat rounds half-even by default, so
     * 2.5 becomes "2" and 3.5 becomes "4".
     */
    private String decimalFormat(double data) {
        DecimalFormat df = new DecimalFormat("##");
        return df.format(data);
    }

    /**
     * Each sum starts at 0.0, so an empty list gives 0, and adds one field from every entry in the
     * shared list. It is used only in the non-economy branch.
     */
    private Double getSumRecive() {
        Double recive = 0.0;
        for (UsageDailyWithDateReportDto item : ApplicationData.usageDailyWithDateReportDtos) {
            recive += item.getReceiveUsageKB();
        }
        return recive;
    }

    /**
     * Same pattern over the sent amounts, used only in the non-economy branch.
     */
    private Double getSumSend() {
        Double send = 0.0;
        for (UsageDailyWithDateReportDto item : ApplicationData.usageDailyWithDateReportDtos) {
            send += item.getSendUsageKB();
        }
        return send;
    }

    /**
     * Same pattern over the free-send amounts, used only in the economy branch.
     */
    private Double getSumFreeSend() {
        Double freeSend = 0.0;
        for (UsageDailyWithDateReportDto item : ApplicationData.usageDailyWithDateReportDtos) {
            freeSend += item.getFreeSend();
        }
        return freeSend;
    }

    /**
     * Same pattern over the free-receive amounts, used only in the economy branch.
     */
    private Double getSumFreeReceive() {
        Double freeRecive = 0.0;
        for (UsageDailyWithDateReportDto item : ApplicationData.usageDailyWithDateReportDtos) {
            freeRecive += item.getFreeReceive();
        }
        return freeRecive;
    }

    /**
     * The summed total usage fills the usage row in both branches and also the received and total
     * rows for economy service.
     */
    private Double getSumTotalUsage() {
        Double totalUsage = 0.0;
        for (UsageDailyWithDateReportDto item : ApplicationData.usageDailyWithDateReportDtos) {
            totalUsage += (item.getTotalUsage());
        }
        return totalUsage;
    }
}
