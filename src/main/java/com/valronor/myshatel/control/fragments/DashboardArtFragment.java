/*
 * Dashboard fragment showing remaining service days, the billed-up-to date, a bar chart of daily
 * traffic with its maximum and sum, and a one-time notification dialog. onCreateView builds
 * everything only on its first call and caches mainView, so later calls return the same views
 * without reloading data. Traffic comes from the local store through TrafficDAL when its timestamp
 * is valid, and otherwise from ReporterInteractor, whose success callback draws the chart. Chart
 * layout waits for the view's first layout so it can read its width, which is stored in
 * GlobalData.mchartWidth and reused by later instances.
 */
package com.Valronor.myshatel.control.fragments;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.configModem.GlobalData;
import com.Valronor.myshatel.control.Extend_ServiceActiviy;
import com.Valronor.myshatel.dataLayer.TimeStampDAL;
import com.Valronor.myshatel.dataLayer.TrafficDAL;
import com.Valronor.myshatel.interactor.IReporterInteractor;
import com.Valronor.myshatel.interactor.ReporterInteractor;
import com.Valronor.myshatel.interactor.TimeStampInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.TimeStampType;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Session;
import com.Valronor.myshatel.utility.tools.TrafficTools;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;
import com.db.chart.Tools;
import com.db.chart.model.BarSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.BarChartView;
import com.db.chart.view.Tooltip;
import com.db.chart.view.animation.Animation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class DashboardArtFragment extends Fragment {

    private View mainView;
    private TextViewIranSansMedium txtDate;
    private TextViewIranSansMedium txtDayRemain;
    private BarChartView mChart;
    private TextViewIranSansRegular txtRemainDay;
    private TextViewIranSansMedium maxTraffic;
    private TextViewIranSansMedium txtSumTrafficWeekly;
    private ProgressWheel progress_wheel;

    private Tooltip tip;
    private CalendarTool calendarTool = new CalendarTool();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs setup only while mainView is null, so reattaching the fragment reuses the inflated
        // view and its data instead of building and fetching again.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_dashboard_art, container, false);
            initializeUi();
            setPageData();
            showMessageNotification();
            initEvents();
            setDataChart();
        }

        return mainView;
    }


    private void initializeUi() {
        txtDate = (TextViewIranSansMedium) mainView.findViewById(R.id.txt_date);
        txtDayRemain = (TextViewIranSansMedium) mainView.findViewById(R.id.txt_day_remain);
        mChart = (BarChartView) mainView.findViewById(R.id.barchart);


        txtRemainDay = (TextViewIranSansRegular) mainView.findViewById(R.id.txt_remain_day);
        maxTraffic = (TextViewIranSansMedium) mainView.findViewById(R.id.max_traffic);
        txtSumTrafficWeekly = (TextViewIranSansMedium) mainView.findViewById(R.id.txt_sum_traffic_weekly);
        progress_wheel = (ProgressWheel) mainView.findViewById(R.id.progress_wheel);
    }


    private void initEvents() {
        mainView.findViewById(R.id.btn_buy_traffic_floating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Extend_ServiceActiviy.class));
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }

        });

        mainView.findViewById(R.id.btn_extend_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Extend_ServiceActiviy.class));
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

            }
        });


    }


    private void setPageData() {
        // The remaining-day count is shown with a unit suffix appended.
        txtDayRemain.setText(ApplicationData.customerSummerizeInfo.getServiceRemainingDay() + " روز");
        // The date fields are filled only when a billed-up-to date exists; otherwise they keep
        // their layout text.
        if (ApplicationData.customerSummerizeInfo.getBilledUpto() != null) {
            txtDate.setText(ApplicationData.customerSummerizeInfo.getBilledUpto());
            txtRemainDay.setText(calendarTool.getDateWithMonthStringFormat(ApplicationData.customerSummerizeInfo.getBilledUpto()));
        }

    }


    /**
     * valueSet is a 1-based bar position and is turned into a list index with valueSet - 1. For
     * example, with 7 bars, showTooltip(7) anchors to entry 6, the last bar. One Tooltip is
     * created and reused, and it is removed from the chart before being prepared again so it is
     * not added twice.
     */
    private void showTooltip(int valueSet) {
        if (tip == null)
            tip = new Tooltip(mChart.getContext().getApplicationContext(), R.layout.square_tooltip);
        else
            mChart.removeView(tip);

        tip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        // The tooltip is a 25dp square raised 10dp above its bar through the bottom margin.
        tip.setDimensions((int) Tools.fromDpToPx(25), (int) Tools.fromDpToPx(25));

        tip.setMargins(0, 0, 0, (int) Tools.fromDpToPx(10));
        tip.prepare(mChart.getEntriesArea(0).get(valueSet - 1), 0);
        mChart.showTooltip(tip, true);
    }


    private void showMessageNotification() {

        // Shows a dialog only when a message is pending. It cannot be cancelled, so only the OK
        // button closes it.
        if (Session.messageNotification != null) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setCancelable(false);
            // requestFeature has to come before setContentView, or Android throws once content has
            // been added.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.message_notification);
            TextView txtmesssageNotify = (TextView) dialog.findViewById(R.id.txtmesssage);
            txtmesssageNotify.setText(Session.messageNotification);
            dialog.findViewById(R.id.btnok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the session message keeps the dialog from appearing again the next
                    // time a dashboard is built.
                    Session.messageNotification = null;
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    private void setDataChart() {

        TimeStampInteractor timeStampInteractor = new TimeStampInteractor(new TimeStampDAL());
        // Stored data is used only when the traffic timestamp is still valid and the in-memory
        // list is non-empty. The list is then reloaded from the local store for the current
        // customer id, and a remote fetch happens if that reload comes back empty.
        if (timeStampInteractor.isValidTimeDB(TimeStampType.TRAFFIC) && ApplicationData.dailyUsageTraffics.size() != 0) {
            TrafficDAL dailyUsageTrafficDAL = new TrafficDAL();
            ApplicationData.dailyUsageTraffics = dailyUsageTrafficDAL.findById(ApplicationData.account.getCustomerId());

            if (ApplicationData.dailyUsageTraffics.size() == 0)
                loadTraffics();
            else
                setTrafficChart();
        } else
            loadTraffics();
    }

    private void setTrafficChart() {
        // With a null or empty list nothing is drawn and the max and sum labels stay unchanged.
        if (ApplicationData.dailyUsageTraffics != null && ApplicationData.dailyUsageTraffics.size() > 0) {
            final String[] mLabels = new String[ApplicationData.dailyUsageTraffics.size()];
            final float[] mValues = new float[ApplicationData.dailyUsageTraffics.size()];

            if (ApplicationData.dailyUsageTraffics.size() > 0) {

                for (int i = 0; i < ApplicationData.dailyUsageTraffics.size(); i++) {
                    // Bars get blank labels, so no text appears under them.
                    mLabels[i] = "";
                    // Each usage string is parsed and divided by 1024, so "2048" becomes 2.0. A
                    // non-numeric string makes parseFloat throw NumberFormatException.
                    Float value = (Float.parseFloat(ApplicationData.dailyUsageTraffics.get(i).getUsageNonFreeWithoutDimention())) / 1024;
                    mValues[i] = value;
                }
            }


            final BarSet barSet = new BarSet(mLabels, mValues);
            barSet.setColor(Color.parseColor("#e15340"));


            // Drawing is deferred until layout so that mChart.getWidth() returns a real size. The
            // listener removes itself on its first call, so each registration configures the chart
            // only once.
            mChart.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onGlobalLayout() {
                            // Gets called after layout has been done but before display
                            // We can get view size information here:
                            mChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // The width is measured once and shared through GlobalData, so later
                            // charts reuse the first measurement.
                            if (GlobalData.mchartWidth == 0)
                                GlobalData.mchartWidth = mChart.getWidth();
                            mChart.addData(barSet);
                            // Integer spacing per bar: a 700px width with 7 values gives 100px.
                            // The list is non-empty here, so the divisor is never zero.
                            int spaceBar = GlobalData.mchartWidth / mValues.length;
                            mChart.setBarSpacing(spaceBar);


                            mChart.setRoundCorners(5);
                            mChart.setXAxis(false).
                                    setYAxis(false).
                                    setXLabels(AxisController.LabelPosition.OUTSIDE).
                                    setYLabels(AxisController.LabelPosition.NONE).
                                    setLabelsColor(Color.parseColor("#86705c")).
                                    setAxisColor(Color.parseColor("#86705c"));


                            // When the show animation ends, the tooltip is placed on the last bar.
                            Runnable chartOneAction = new Runnable() {
                                @Override
                                public void run() {
                                    showTooltip(mValues.length);

                                }
                            };

                            mChart.show(new Animation().setEndAction(chartOneAction));
                        }
                    });


            // The max and sum labels are filled right away from mValues and do not wait for the
            // chart's layout.
            String maxValueTraffic = TrafficTools.getMaxUsage(mValues);
            maxTraffic.setText(maxValueTraffic);
            txtSumTrafficWeekly.setText(TrafficTools.getSumTraffics(mValues));
        }
    }


    private void loadTraffics() {
        // The progress wheel stays visible until the callback reports back or the call throws.
        progress_wheel.setVisibility(View.VISIBLE);

        IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();


        try {
            reporterInteractor.getDailyUsageTraffics(ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) {

                    // On success the chart is revealed and drawn from
                    // ApplicationData.dailyUsageTraffics, not from response, and only if that list
                    // is non-empty.
                    mChart.setVisibility(View.VISIBLE);
                    progress_wheel.setVisibility(View.INVISIBLE);
                    if (ApplicationData.dailyUsageTraffics.size() > 0) {
                        setTrafficChart();
                    }
                }

                @Override
                public void onError(Response response) {
                    // On error only the wheel is hidden, so the chart keeps whatever it showed
                    // before.
                    progress_wheel.setVisibility(View.INVISIBLE);
                }
            });
        } catch (IOException e) {

            // These exceptions are thrown synchronously by getDailyUsageTraffics, so no callback
            // runs and the wheel has to be hidden here.
            progress_wheel.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        } catch (XmlPullParserException e) {

            progress_wheel.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }


    }

}
