/*
 * Builds the eco dashboard: it shows the first traffic package as the main internet card, lists
 * any further packages in a second card, and draws a daily-usage bar chart. onCreateView runs the
 * setup once and keeps the inflated view, so later calls return the same view. Package data comes
 * from TrafficInteractor, and chart data is kept in ApplicationData.dailyUsageTraffics. That chart
 * data is read from the local DAL when its timestamp is still valid and the cached list is
 * non-empty; otherwise it is fetched through ReporterInteractor. initEvents must run after
 * setPageData, because the list click handler is attached only once the adapter exists.
 */
package com.Valronor.myshatel.control.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.configModem.GlobalData;
import com.Valronor.myshatel.control.Extend_ServiceActiviy;
import com.Valronor.myshatel.control.IEvent;
import com.Valronor.myshatel.control.PurchaseTrafficActivity;
import com.Valronor.myshatel.control.TrafficDomainDetailActivity;
import com.Valronor.myshatel.dataLayer.TimeStampDAL;
import com.Valronor.myshatel.dataLayer.TrafficDAL;
import com.Valronor.myshatel.interactor.IReporterInteractor;
import com.Valronor.myshatel.interactor.ITrafficInteractor;
import com.Valronor.myshatel.interactor.ReporterInteractor;
import com.Valronor.myshatel.interactor.TimeStampInteractor;
import com.Valronor.myshatel.interactor.TrafficInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.TrafficDomainPackageDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.adapters.AdapterDomainPackageTraffic;
import com.Valronor.myshatel.utility.enumtype.TimeStampType;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Session;
import com.Valronor.myshatel.utility.tools.TrafficTools;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;
import com.db.chart.Tools;
import com.db.chart.model.BarSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.BarChartView;
import com.db.chart.view.Tooltip;
import com.db.chart.view.animation.Animation;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class DashboardEcoFragment extends Fragment {

    /**
     * Inflated root view kept across onCreateView calls; while it is non-null, setup is skipped
     * and the same view is returned.
     */
    private View mainView;
    private TextViewIranSansRegular txtPrecentUsage;
    private ProgressBar trafficProgress;
    private TextViewIranSansLight txtDate;
    private TextViewIranSansMedium txtRemainUsage;
    private  TextViewIranSansRegular txtRemainDay;
    private BarChartView mChart;
    private TextViewIranSansRegular txtRemainUsageForPayTraffic;
    private TextViewIranSansMedium maxTraffic;
    private TextViewIranSansMedium txtSumTrafficWeekly;
    private CalendarTool calendarTool=new CalendarTool();
    private ProgressWheel progress_wheel;
    private RecyclerView recyclerTrafficPackageView;
    /**
     * Packages for the current customer; once the list is shown, the internet package has been
     * removed from it, so it holds only the special packages.
     */
    private List<TrafficDomainPackageDto> trafficDomainPackageDtos;
    private AdapterDomainPackageTraffic adapterReportTrafficDaily;
    /**
     * First element of the fetched package list, shown on the internet card and used by the detail
     * button.
     */
    private TrafficDomainPackageDto internetDomainPackage;
    private CardView crdSpecialPackage;
    private ScrollView scrollview;
    /**
     * Chart tooltip, created on first use and reused for later calls.
     */
    private com.db.chart.view.Tooltip tip;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs setup only on the first call, so the view keeps its chart, listeners and list when
        // it is re-attached.
        if(mainView==null){
            mainView = inflater.inflate(R.layout.fragment_dashboard_eco, container,false);
            // Views must be bound first, because every later step writes to these fields.
            initializeUi();
            showMessageNotification();
            setPageData();
            // Placed after setPageData so that adapterReportTrafficDaily already exists when the
            // list click handler is attached.
            initEvents();
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            getDataChart();
        }
        return mainView;
    }

    /*SET PAGE DATA*/
    private void setPageData(){
        // May return null or an empty list when there is no account or the request throws; the
        // else branch then hides the internet card.
        trafficDomainPackageDtos=getTrafficPackages();

        if(trafficDomainPackageDtos!=null && trafficDomainPackageDtos.size()>0){
            loadInternetTrafficCard();
            // A second package is the only case that reveals the special-packages card; index 0
            // always goes to the internet card.
            if(trafficDomainPackageDtos.size() > 1){
                crdSpecialPackage.setVisibility(View.VISIBLE);
                fillTrafficList();
            }
        }
        else{
            mainView.findViewById(R.id.crdInternetTraffic).setVisibility(View.GONE);
        }
        // The billing end date is shown only when it is present and non-empty; otherwise
        // txtRemainDay keeps its layout text.
        if (ApplicationData.customerSummerizeInfo.getBilledUpto() != null && !ApplicationData.customerSummerizeInfo.getBilledUpto().equals("") ) {
            String remain_date = calendarTool.getDateWithMonthStringFormat(ApplicationData.customerSummerizeInfo.getBilledUpto()).trim();
            txtRemainDay.setText(remain_date + " ");
        }

    }
    private void initializeUi() {
        txtPrecentUsage = (TextViewIranSansRegular) mainView.findViewById(R.id.txt_precent_usage);
        txtDate = (TextViewIranSansLight) mainView.findViewById(R.id.txt_date);
        txtRemainUsage = (TextViewIranSansMedium) mainView.findViewById(R.id.txt_remain_usage);
        mChart = (BarChartView) mainView.findViewById(R.id.barchart);
        trafficProgress = (ProgressBar) mainView.findViewById(R.id.traffic_progress);
        txtRemainDay = (TextViewIranSansRegular) mainView.findViewById(R.id.txt_remain_day);
        txtRemainUsageForPayTraffic = (TextViewIranSansRegular) mainView.findViewById(R.id.txt_remain_usage2);
        maxTraffic = (TextViewIranSansMedium) mainView.findViewById(R.id.max_traffic);
        txtSumTrafficWeekly = (TextViewIranSansMedium) mainView.findViewById(R.id.txt_sum_traffic_weekly);
        progress_wheel = (ProgressWheel) mainView.findViewById(R.id.progress_wheel);
        recyclerTrafficPackageView = (RecyclerView) mainView.findViewById(R.id.recycler_view);
        crdSpecialPackage = (CardView) mainView.findViewById(R.id.crdSpecialPackage);
        scrollview = (ScrollView) mainView.findViewById(R.id.scrollView);
    }
    private void initEvents(){
        mainView.findViewById(R.id.btn_buy_traffic_floating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PurchaseTrafficActivity.class));
                getActivity().overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
            }
        });
        mainView.findViewById(R.id.btn_buy_traffic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PurchaseTrafficActivity.class));
                getActivity().overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
            }
        });

        mainView.findViewById(R.id.btn_extend_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Extend_ServiceActiviy.class));
                getActivity().overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
            }
        });

        // The adapter is null when there was at most one package, and then no list click handler
        // is set.
        if(adapterReportTrafficDaily!=null){
            adapterReportTrafficDaily.setEvent(new IEvent() {
                @Override
                public void onAction(int index) {
                    // The index from the adapter maps directly into trafficDomainPackageDtos,
                    // because the adapter was built on this same list after the internet package
                    // was removed.
                    startActivity(new Intent(getActivity(), TrafficDomainDetailActivity.class)
                            .putExtra("TrafficDomainId",trafficDomainPackageDtos.get(index).getTrafficDomainId()));
                    getActivity().overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
                }
            });
        }

        mainView.findViewById(R.id.btnShowDetail).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TrafficDomainDetailActivity.class)
                        .putExtra("TrafficDomainId",internetDomainPackage.getTrafficDomainId()));
                getActivity().overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
            }
        });
    }

    private void setTodayDate() {
        // The label is set only when a non-null first package exists, so txtDate otherwise keeps
        // its layout text.
        if(trafficDomainPackageDtos!=null && trafficDomainPackageDtos.size()>0 && trafficDomainPackageDtos.get(0)!=null){
            // The request time is converted to a Shamsi date string and split on "/". Only the
            // first three parts are rejoined and formatted, so any parts after the third are
            // dropped.
            String[] date=calendarTool.GregorianToShamsi(trafficDomainPackageDtos.get(0).getRequestTime()).split("/");
            // The formatted date is prefixed with a fixed label.
            String today="تا تاریخ " + calendarTool.getDateWithMonthStringFormat(date[0] + "/" + date[1] + "/" + date[2]);
            txtDate.setText(today);
        }
    }

    private void loadInternetTrafficCard(){
        internetDomainPackage=trafficDomainPackageDtos.get(0);
        // The bar scale is 0 to 100, so the percentage from TrafficTools can be used as the
        // progress value directly.
        trafficProgress.setMax(100);
        int precent = TrafficTools.getPercentTraffic(String.valueOf(internetDomainPackage.getUsageKB()),String.valueOf(internetDomainPackage.getCreditKB()));
        txtPrecentUsage.setText(precent + "%");
        trafficProgress.setProgress(precent);
        // The same remaining-traffic text fills both the main card and the buy-traffic label.
        String remainUsage=TrafficTools.getRemainTraffic(String.valueOf(internetDomainPackage.getUsageKB()),String.valueOf(internetDomainPackage.getCreditKB()));
        txtRemainUsage.setText(remainUsage);
        txtRemainUsageForPayTraffic.setText(remainUsage);
        setTodayDate();
    }

    /*MESSAGE NOTIFICATION*/
    private void showMessageNotification(){
        // The dialog appears only while a message is pending in Session; pressing OK clears it, so
        // it is not shown again.
        if(Session.messageNotification!=null){
            final Dialog dialog = new Dialog(getActivity());
            dialog.setCancelable(false);
            // The title must be removed before setContentView, because Android rejects
            // requestFeature once content has been added.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.message_notification);
            TextView text=(TextView) dialog.findViewById(R.id.txtmesssage);
            text.setText(Session.messageNotification);
            dialog.findViewById(R.id.btnok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Session.messageNotification=null;
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    /**CHART SECTION**/
    private void getDataChart() {
        final TimeStampInteractor timeStampInteractor = new TimeStampInteractor(new TimeStampDAL());
        // Both conditions are needed to use local data: a valid TRAFFIC timestamp and a non-empty
        // list already in ApplicationData; otherwise the data is fetched from the server.
        if (timeStampInteractor.isValidTimeDB(TimeStampType.TRAFFIC) && ApplicationData.dailyUsageTraffics.size()!=0) {
            TrafficDAL dailyUsageTrafficDAL=new TrafficDAL();
            // Replaces the in-memory list with the rows stored for the current customer id before
            // drawing.
            ApplicationData.dailyUsageTraffics = dailyUsageTrafficDAL.findById(ApplicationData.account.getCustomerId());
            setTrafficChart();
        } else {
            loadChartTraffic();
        }
    }
    /*SHOW TOOLTIP*/
    private void showTooltip(int index) {
        try {
            if(tip==null){
                tip=new com.db.chart.view.Tooltip(getActivity().getApplicationContext(), R.layout.square_tooltip);
            }
            else{
                // Removes the earlier tooltip from the chart before the reused instance is added
                // again.
                mChart.removeView(tip);
            }

            tip.setVerticalAlignment(com.db.chart.view.Tooltip.Alignment.BOTTOM_TOP);
            tip.setDimensions(
                    (int) Tools.fromDpToPx(25), (int) Tools.fromDpToPx(25));
            tip.setMargins(0, 0, 0, (int) Tools.fromDpToPx(10));
            Rect r = mChart.getEntriesArea(0).get(index - 1);
            tip.prepare(r, 0);
            mChart.showTooltip(tip, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTrafficChart(){
        Log.d("devuser","chart");
        // A null or empty list draws nothing and leaves the max and sum labels unchanged.
        if (ApplicationData.dailyUsageTraffics != null  &&  ApplicationData.dailyUsageTraffics.size() > 0) {
            String[] mLabels = new String[ApplicationData.dailyUsageTraffics.size()];
            final float[] mValues = new float[ApplicationData.dailyUsageTraffics.size()];
            if (ApplicationData.dailyUsageTraffics.size() > 0) {
                for (int i = 0; i < ApplicationData.dailyUsageTraffics.size(); i++) {
                    // Labels are blank, so the bars are drawn without x-axis text.
                    mLabels[i]="";
                    // Each day's usage string is parsed and divided by 1024; for example "2048"
                    // becomes 2.0. A non-numeric string throws NumberFormatException.
                    Float value=Float.parseFloat(ApplicationData.dailyUsageTraffics.get(i).getUsageNonFreeWithoutDimention()) / 1024;
                    mValues[i] = value;
                }
            }

            final  BarSet barSet=new BarSet(mLabels,mValues);
            barSet.setColor(Color.parseColor("#e15340"));
            ViewTreeObserver vto = mChart.getViewTreeObserver();

            // Chart setup waits for layout because bar spacing depends on the chart's measured
            // width.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed on API 16 and later so the setup runs once; older
                    // versions keep the listener attached.
                    if (Build.VERSION.SDK_INT >= 16) {
                        mChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    mChart.addData(barSet);
                    // The first measured width is stored in GlobalData and reused on every later
                    // draw.
                    if(GlobalData.mchartWidth==0){
                        GlobalData.mchartWidth=mChart.getWidth();
                    }

                    // Spacing is the stored width divided by the number of bars; for example, 700
                    // px with 7 days gives 100.
                    int spaceBar=(GlobalData.mchartWidth / mValues.length);
                    mChart.setRoundCorners(5);
                    mChart.setBarSpacing(spaceBar);
                    mChart.setXAxis(false).setYAxis(false)
                            .setXLabels(AxisController.LabelPosition.OUTSIDE)
                            .setYLabels(AxisController.LabelPosition.NONE)
                            .setLabelsColor(Color.parseColor("#86705c"))
                            .setAxisColor(Color.parseColor("#86705c"));

                    Runnable chartOneAction = new Runnable() {
                        @Override
                        public void run() {
                            showTooltip(mValues.length);
                        }
                    };
                    // When the show animation ends, the tooltip is placed on the last bar.
                    mChart.show(new Animation().setEndAction(chartOneAction));

                }
            });

            // The max and sum labels are computed right away from mValues, without waiting for the
            // chart to lay out.
            String maxValueTraffic = TrafficTools.getMaxUsage(mValues);
            maxTraffic.setText(maxValueTraffic);
            txtSumTrafficWeekly.setText(TrafficTools.getSumTraffics(mValues));
        }
    }

    private void loadChartTraffic() {
        // The progress wheel stays visible until the callback arrives or the call throws; every
        // path hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            reporterInteractor.getDailyUsageTraffics(ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response item) {
                    mChart.setVisibility(View.VISIBLE);
                    progress_wheel.setVisibility(View.INVISIBLE);
                    // The chart is drawn from ApplicationData.dailyUsageTraffics, not from the
                    // response item; an empty list leaves the chart visible but without bars.
                    if (ApplicationData.dailyUsageTraffics.size() > 0) {
                        setTrafficChart();
                    }
                }
                @Override
                public void onError(Response item) {
                    progress_wheel.setVisibility(View.INVISIBLE);
                }
            });
        } catch (IOException e) {
            progress_wheel.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            progress_wheel.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }

    /*SPECIAL PACKAGES*/
    private void fillTrafficList(){
        // The card is revealed here as well, so this method can be called on its own.
        crdSpecialPackage.setVisibility(View.VISIBLE);
        if(trafficDomainPackageDtos.size()>1){
            // Removes the internet package from the shared list, so the adapter shows only the
            // special packages. For example, [A, B, C] becomes [B, C].
            trafficDomainPackageDtos.remove(internetDomainPackage);
            // This is a second reference to the same list, not a copy, so adapter positions match
            // indices in trafficDomainPackageDtos.
            List<TrafficDomainPackageDto> trafficDomainPackageDtos1=trafficDomainPackageDtos;
            adapterReportTrafficDaily = new AdapterDomainPackageTraffic(getContext(), trafficDomainPackageDtos1);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The recycler is not focusable and does not scroll on its own, so the outer
            // ScrollView handles scrolling and stays at the top.
            recyclerTrafficPackageView.setFocusable(false);
            recyclerTrafficPackageView.setLayoutManager(layoutManager);
            recyclerTrafficPackageView.setAdapter(adapterReportTrafficDaily);
            recyclerTrafficPackageView.setNestedScrollingEnabled(false);
        }
    }

    private List<TrafficDomainPackageDto> getTrafficPackages(){
        ITrafficInteractor trafficInteractor=TrafficInteractor.getInstance();
        try {

            // Without an account, no request is made and the field keeps its current value.
            if(ApplicationData.account!=null){
                trafficDomainPackageDtos= trafficInteractor.getCurrentTrafficDomainPackages(ApplicationData.account.getCustomerId());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // Returns the field, which is null when nothing has been loaded yet and still holds the
        // previous value if the request threw.
        return trafficDomainPackageDtos;
    }

}
