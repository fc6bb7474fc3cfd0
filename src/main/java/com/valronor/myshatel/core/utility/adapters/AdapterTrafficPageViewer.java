/*
 * Builds one page of a traffic pager: page 0 shows a line chart of recent daily usage, and every
 * other page shows the remaining quota. A quota page shows either an unlimited layout, or a
 * percentage, a remaining-gigabyte text and a proportional bar. create stores the customer info,
 * number format and application context in static fields, so every page reads the values from the
 * most recent create call. onCreate reads the page number from the arguments, and onCreateView
 * picks the layout from it, taking chart points from ApplicationData.usageDailyReportsDto through
 * loadTraffic and loadTrafficDate.
 */
package com.Valronor.myshatel.core.utility.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.activity.ChartActivity;
import com.Valronor.myshatel.core.utility.tools.PersianUtility;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CustomerMiniInfo;
import com.Valronor.myshatel.service.impl.webservice.MyValronorWebService;
import com.androidplot.Plot;
import com.androidplot.xy.XYSeries;
import com.androidplot.ui.SizeLayoutType;
import com.androidplot.ui.SizeMetrics;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterTrafficPageViewer extends Fragment {
    /**
     * Bundle key for the page index, written by create and read back in onCreate.
     */
    public static final String ARG_PAGE = "page";
    /**
     * Static, so all pages share it and each create call replaces it; onCreateView's limit check,
     * setData and calcProgressBar read it.
     */
    private static CustomerMiniInfo customerMiniInfo;
    private static DecimalFormat decimalFormat;
    private static Context context;
    /**
     * Set in onCreate; 0 selects the chart page and any other value a quota page.
     */
    private int mPageNumber;
    /**
     * Assigned only by initChartGraph, so it is only set on page 0.
     */
    private XYPlot graphChart;

    /**
     * Puts the page index into the arguments and overwrites the shared static customer info, the
     * "##.##" format and the application context before returning the new fragment.
     */
    public static AdapterTrafficPageViewer create(Activity activity, int pageNumber, CustomerMiniInfo tmpCustomerMiniInfo) {
        AdapterTrafficPageViewer fragment = new AdapterTrafficPageViewer();
        customerMiniInfo = tmpCustomerMiniInfo;
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        decimalFormat = new DecimalFormat("##.##");
        context = activity.getApplicationContext();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from create; a fragment built with the bare constructor has none here.
        mPageNumber = getArguments().getInt(ARG_PAGE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView;
        AdapterTrafficPageViewer.ViewHolder viewHolderItem = new AdapterTrafficPageViewer.ViewHolder();
        if (mPageNumber == 0) {
            rootView = (ViewGroup) inflater
                    .inflate(R.layout.fragment_screen_slide_page2, container, false);
            // The report request is made before the chart lists are built, and the lists use
            // whatever ApplicationData.usageDailyReportsDto holds when they run.
            MyValronorWebService myValronorWebService = new MyValronorWebService(context);
            myValronorWebService.getUsageDailyReport();
            List<Number> result = loadTraffic();
            List<String> resultDate = loadTrafficDate();
            initChartGraph(rootView);
            // Lets the graph widget fill the plot and hides the border, legend and range label, so
            // only the line and axis values show.
            graphChart.getGraphWidget().setSize(new SizeMetrics(0, SizeLayoutType.FILL, 0, SizeLayoutType.FILL));
            graphChart.setBorderStyle(Plot.BorderStyle.NONE, null, null);
            graphChart.setGridPadding(5, 10, 5, 5);
            graphChart.getLegendWidget().setVisible(false);
            graphChart.getRangeLabelWidget().setVisible(false);
            // create our series from our array of nums:
            Number[] series1Numbers = result.toArray(new Number[result.size()]);

            // Date labels are indexed like the series points: the point at x index i gets label i.
            final String[] mMonths = resultDate.toArray(new String[resultDate.size()]);
            // With no reports the chart stays empty: no formats are set and no series is added.
            if (ApplicationData.usageDailyReportsDto.size() > 0) {
                PersianUtility persianUtility = new PersianUtility();
                for (int i = 0; i < mMonths.length; i++)
                    mMonths[i] = persianUtility.convertEnNumerToFaNumber(mMonths[i]);
                // Because the series is Y_VALS_ONLY, each domain value is the point's index, so
                // the formatter uses that integer to look up the label in mMonths; parsing returns
                // null.
                graphChart.setDomainValueFormat(new Format() {
                    @Override
                    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                        return new StringBuffer(mMonths[((Number) obj).intValue()]);
                    }

                    @Override
                    public Object parseObject(String source, ParsePosition pos) {
                        return null;
                    }
                });
                // Range labels show whole numbers, matching the integer values produced by
                // loadTraffic.
                graphChart.setRangeValueFormat((new DecimalFormat("#")));

                XYSeries mySeries = new SimpleXYSeries(Arrays.asList(series1Numbers), SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "");

                LineAndPointFormatter series1Format = new LineAndPointFormatter(Color.parseColor("#45becf"), Color.parseColor("#45becf"), null, null);

                // add a new series' to the xyplot:
                graphChart.addSeries(mySeries, series1Format);
            }

        } else {
            // A credit of "-1" selects the unlimited layout, which gets no data binding, while a
            // limited account goes through setData.
            if (customerMiniInfo.getCreditKB().equals("-1")) {
                rootView = (ViewGroup) inflater
                        .inflate(R.layout.fragment_screen_slide_page_unlimited, container, false);
            } else {
                rootView = (ViewGroup) inflater
                        .inflate(R.layout.fragment_screen_slide_page_limited, container, false);
                setData(rootView, viewHolderItem);
            }
        }
        return rootView;
    }

    /**
     * Looks up the plot in the inflated page, so it must run before any other graphChart call in
     * onCreateView. It colours background, grid and labels, turns off markup, and makes a tap open
     * ChartActivity only when daily reports exist.
     */
    private void initChartGraph(ViewGroup rootView) {
        this.graphChart = (XYPlot) rootView.findViewById(R.id.xyplot);
        // Set background and border color
        graphChart.getGraphWidget().getBackgroundPaint().setColor(Color.parseColor("#f3f3f3"));
        graphChart.getGraphWidget().getGridBackgroundPaint().setColor(Color.parseColor("#f3f3f3"));
        graphChart.getGraphWidget().getDomainGridLinePaint().setColor(Color.parseColor("#f3f3f3"));
        graphChart.getGraphWidget().getRangeGridLinePaint().setColor(Color.parseColor("#ededed"));
        graphChart.getGraphWidget().getDomainOriginLinePaint().setColor(Color.parseColor("#f3f3f3"));
        graphChart.getGraphWidget().getDomainLabelPaint().setColor(Color.parseColor("#808080"));
        graphChart.getGraphWidget().getRangeLabelPaint().setColor(Color.parseColor("#45becf"));
        graphChart.getBorderPaint().setColor(Color.parseColor("#f3f3f3"));
        graphChart.setMarkupEnabled(false);
        graphChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ApplicationData.usageDailyReportsDto.size() > 0)
                    startActivity(new Intent(getActivity(),
                            ChartActivity.class));
            }
        });
    }

    /**
     * Fills the limited-quota page with the used percentage, the remaining text and a bar whose
     * width is usage over credit of the screen width minus 40 pixels. The holder is filled here
     * and used only inside this call.
     */
    private void setData(ViewGroup itemView, AdapterTrafficPageViewer.ViewHolder holder) {
        holder.txtPercentTraffic = (TextView) itemView.findViewById(R.id.txtpercent_traffic);
        holder.txtRemainTraffic = (TextView) itemView.findViewById(R.id.txtremain_traffic);
        int percentTraffic = getPercentTraffic(customerMiniInfo.getUsageKB(), customerMiniInfo.getCreditKB());
        holder.txtPercentTraffic.setText("%" + percentTraffic);

        holder.txtRemainTraffic.setText(getRemainTraffic(customerMiniInfo.getUsageKB(), customerMiniInfo.getCreditKB()) + "گیگابایت ترافیک باقی مانده");
        // Above 50% used the text aligns left, otherwise right; for example, 75% used gives left.
        if (percentTraffic > 50)
            holder.txtRemainTraffic.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        else
            holder.txtRemainTraffic.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        holder.barProgress = (LinearLayout) itemView.findViewById(R.id.barprogress);
        holder.barProgressFull = (RelativeLayout) itemView.findViewById(R.id.barprogress_full);
        // Available bar width is the full screen width in pixels minus 40, so a 1080-pixel screen
        // gives 1040.
        final int widthTotal = holder.barProgressFull.getResources().getDisplayMetrics().widthPixels - 40;
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.barProgress.getLayoutParams();
        // The cap keeps usage above credit from widening the bar past its track: with 1040
        // available, usage 6,000,000 and credit 4,000,000 give 1560, trimmed to 1040.
        param.width = (int) Math.min(calcProgressBar(widthTotal), widthTotal);
        holder.barProgress.setLayoutParams(param);
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    /**
     * Usage over credit times 100, truncated toward zero: 3,000,000 of 4,000,000 gives 75. Both
     * strings must parse as numbers or NumberFormatException is thrown. A credit of "0" yields
     * infinity or NaN, which intValue turns into Integer.MAX_VALUE or 0.
     */
    private int getPercentTraffic(String usage, String credit) {
        Double result = (Double.parseDouble(usage) / Double.parseDouble(credit)) * 100;
        return result.intValue();
    }

    /**
     * Credit minus usage, divided by 1024 twice, clamped at zero and formatted with up to two
     * decimals. Credit 5,242,880 and usage 1,048,576 leave 4,194,304, shown as "4"; usage above
     * credit shows "0".
     */
    private String getRemainTraffic(String usage, String credit) {
        Double result = (Double.parseDouble(credit) - Double.parseDouble(usage));
        result = (result / 1024) / 1024;
        if (result < 0)
            result = 0d;
        return decimalFormat.format(result);
    }


    /**
     * Bar width in pixels is widthTotal times usage over credit in long arithmetic, so the product
     * does not overflow int. Zero credit gives the full width when any usage exists and 0
     * otherwise; Long.parseLong throws on values with a fraction.
     */
    private long calcProgressBar(int widthTotal) {
        long credit = Long.parseLong(customerMiniInfo.getCreditKB());
        if (credit == 0)
            return Long.parseLong(customerMiniInfo.getUsageKB()) > 0 ? widthTotal : 0;
        return ((widthTotal * Long.parseLong(customerMiniInfo.getUsageKB())) / credit);
    }

    /**
     * Takes at most the first 15 daily reports and converts each non-free usage by integer
     * division by 1024, so 2560 gives 2. It then copies the collected values into the result from
     * the last entry down to index 1. An empty report list gives an empty result.
     */
    private List<Number> loadTraffic() {
        List<Number> listData = new ArrayList<Number>();
        List<Number> listDataRevs = new ArrayList<Number>();
        if (ApplicationData.usageDailyReportsDto.size() > 0) {
            if (ApplicationData.usageDailyReportsDto.size() >= 15) {
                for (int index = 0; index < 15; index++) {
                    listData.add(Integer.parseInt(ApplicationData.usageDailyReportsDto.get(index).getUsageNonFreeWithoutDimention()) / 1024);
                }
            } else {
                for (int i = 0; i < ApplicationData.usageDailyReportsDto.size(); i++) {
                    listData.add(Integer.parseInt(ApplicationData.usageDailyReportsDto.get(i).getUsageNonFreeWithoutDimention()) / 1024);
                }
            }
            for (int i = listData.size() - 1; i > 0; i--) {
                listDataRevs.add(listData.get(i));
            }
        }
        return listDataRevs;
    }

    /**
     * Builds date labels from the same first 15 reports, splitting each date on "/" and keeping
     * only its second and third parts, so "a/b/c" becomes "b/c". The back-to-front copy uses the
     * same bounds as loadTraffic, so labels and points stay aligned by index.
     */
    private List<String> loadTrafficDate() {
        List<String> listData = new ArrayList<String>();
        List<String> listDataRevs = new ArrayList<String>();
        if (ApplicationData.usageDailyReportsDto.size() >= 15) {
            for (int index = 0; index < 15; index++) {
                String[] result = ApplicationData.usageDailyReportsDto.get(index).getDate().split("/");
                listData.add(result[1] + "/" + result[2]);
            }
        } else {
            for (int i = 0; i < ApplicationData.usageDailyReportsDto.size(); i++) {
                String[] result = ApplicationData.usageDailyReportsDto.get(i).getDate().split("/");
                listData.add(result[1] + "/" + result[2]);
            }
        }

        for (int i = listData.size() - 1; i > 0; i--) {
            listDataRevs.add(listData.get(i));
        }
        return listDataRevs;
    }

    /**
     * Holds the limited page's views; onCreateView makes a new one each time and setData fills it.
     */
    public class ViewHolder {
        TextView txtPercentTraffic;
        TextView txtRemainTraffic;
        LinearLayout barProgress;
        RelativeLayout barProgressFull;
    }

}
