/*
 * Shows daily traffic, one UsageDailyWithDateReportDto per row, by reusing the item_report_general
 * layout: the service-name view holds the date, and the two date views hold received and sent
 * traffic in megabytes. A recycled row brings its ViewHolder in the view tag, so only newly
 * inflated rows look up their views. Kilobyte counts from the DTO are divided by 1024 before
 * display.
 */
package com.Valronor.myshatel.core.utility.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.core.utility.tools.SolarCalendar;
import com.Valronor.myshatel.model.dto.UsageDailyWithDateReportDto;

import java.util.List;

public class AdapterReportTrafficDaily extends BaseAdapter {

    private List<UsageDailyWithDateReportDto> dataSource;
    private LayoutInflater inflater;
    private SolarCalendar solarCalendar;


    public AdapterReportTrafficDaily(Activity activity, List<UsageDailyWithDateReportDto> dataSource) {

        this.dataSource = dataSource;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        solarCalendar=new SolarCalendar();
    }

    @Override
    public int getCount() {
        // Equal to size() for any list; an empty list shows no rows.
        return dataSource.size() > 0 ? dataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of the DTO.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        View vi = convertView;
        if (vi == null) {
            vi = inflater.inflate(R.layout.item_report_general, null);
            // The date goes into the layout's service-name view, txtfromdate holds the received
            // traffic and txttodate the sent traffic.
            holder.txtDate = (TextView) vi.findViewById(R.id.txtservice_name);
            holder.sendTraffic = (TextView) vi.findViewById(R.id.txtfromdate);
            holder.reciveTraffic = (TextView) vi.findViewById(R.id.txttodate);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.txtDate.setText(dataSource.get(position).getDate());
        // The txttodate view, held as reciveTraffic, gets the "send" label and getSendKB divided
        // by 1024, e.g. 2048 gives 2, then the Persian word for megabytes.
        holder.reciveTraffic.setText("ارسال : " + dataSource.get(position).getSendKB()/1024+"مگابایت");
        // The txtfromdate view, held as sendTraffic, gets the "receive" label and getReceiveKB
        // divided by 1024.
        holder.sendTraffic.setText("دریافت : " + dataSource.get(position).getReceiveKB()/1024+"مگابایت");
        return vi;
    }

    private class ViewHolder {
        TextView txtDate;
        TextView reciveTraffic;
        TextView sendTraffic;
    }

}
