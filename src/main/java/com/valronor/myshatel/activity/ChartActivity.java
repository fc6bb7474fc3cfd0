package com.Valronor.myshatel.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.ApplicationData;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily usage chart of AdapterTrafficPageViewer at full size: every report in
 * ApplicationData.usageDailyReportsDto, oldest first, in MB.
 */
public class ChartActivity extends Activity {

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_chart);

        List<Number> usage = new ArrayList<Number>();
        for (int i = ApplicationData.usageDailyReportsDto.size() - 1; i >= 0; i--)
            usage.add(Integer.parseInt(ApplicationData.usageDailyReportsDto.get(i).getUsageNonFreeWithoutDimention()) / 1024);

        XYPlot plot = (XYPlot) findViewById(R.id.xyplot);
        plot.addSeries(new SimpleXYSeries(usage, SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, ""),
                new LineAndPointFormatter(Color.parseColor("#45becf"), Color.parseColor("#45becf"), null, null));
    }
}
