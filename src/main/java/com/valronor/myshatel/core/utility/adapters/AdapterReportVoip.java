/*
 * Shows VoIP subscriptions, one VoipSubscriptionDto per row, in the item_report_general layout:
 * the service name, then the start and end dates under Persian labels. A recycled row brings its
 * ViewHolder in the view tag, so only newly inflated rows call findViewById. The list passed to
 * the constructor is kept as is, and getView indexes it by position.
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
import com.Valronor.myshatel.model.dto.VoipSubscriptionDto;

import java.util.List;

public class AdapterReportVoip extends BaseAdapter {

    private List<VoipSubscriptionDto> dataSource;
    private LayoutInflater inflater;
    private SolarCalendar solarCalendar;


    public AdapterReportVoip(Activity activity, List<VoipSubscriptionDto> dataSource) {

        this.dataSource = dataSource;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        solarCalendar = new SolarCalendar();

    }

    @Override
    public int getCount() {
        // Equal to size() for any list; an empty list shows no rows, and a null list throws
        // NullPointerException.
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
            // The same layout and view ids as in AdapterReportCallingCard and AdapterReportKasper.
            vi = inflater.inflate(R.layout.item_report_general, null);
            holder.serviceName = (TextView) vi.findViewById(R.id.txtservice_name);
            holder.txtFromDate = (TextView) vi.findViewById(R.id.txtfromdate);
            holder.txtToDate = (TextView) vi.findViewById(R.id.txttodate);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // All three views are set on every call so a recycled row drops the previous
        // subscription's text; the dates appear as the DTO returns them.
        holder.serviceName.setText(dataSource.get(position).getServiceName());
        holder.txtFromDate.setText("تاریخ شروع : " + dataSource.get(position).getStartDate());
        holder.txtToDate.setText("تاریخ پایان : " + dataSource.get(position).getEndDate());

        return vi;
    }

    private class ViewHolder {
        TextView serviceName;
        TextView txtFromDate;
        TextView txtToDate;
    }

}
