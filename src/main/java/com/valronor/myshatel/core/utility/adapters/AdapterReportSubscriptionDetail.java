/*
 * Lists voice sessions, one VoiceSessionDto per row, in the item_report_subscription layout:
 * connect time and disconnect time under Persian start-date and end-date labels, the destination
 * phone, and the amount. A recycled row brings its ViewHolder in the view tag, so the four
 * findViewById calls run only for a newly inflated row. The session list passed to the constructor
 * is kept as is and is indexed by position on every getView call.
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
import com.Valronor.myshatel.model.dto.VoiceSessionDto;

import java.util.List;

public class AdapterReportSubscriptionDetail extends BaseAdapter {

    private List<VoiceSessionDto> dataSource;
    private LayoutInflater inflater;
    private SolarCalendar solarCalendar;


    public AdapterReportSubscriptionDetail(Activity activity, List<VoiceSessionDto> dataSource) {

        this.dataSource = dataSource;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        solarCalendar=new SolarCalendar();
    }

    @Override
    public int getCount() {
        // Equal to size() for any list, including zero for an empty one; a null list throws
        // NullPointerException.
        return dataSource.size() > 0 ? dataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of the session.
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
            // The four view ids below belong to this layout and none of the other adapters here
            // use it.
            vi = inflater.inflate(R.layout.item_report_subscription, null);
            holder.txtFromDate = (TextView) vi.findViewById(R.id.txtfromsub);
            holder.txtToDate = (TextView) vi.findViewById(R.id.txtendsub);
            holder.txtNumberPhone = (TextView) vi.findViewById(R.id.txtnumberphone);
            holder.txtAmount = (TextView) vi.findViewById(R.id.txtamountsub);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Connect and disconnect times appear exactly as the DTO returns them, after the
        // start-date and end-date labels.
        holder.txtFromDate.setText("تاریخ شروع : " + dataSource.get(position).getConnectTime());
        holder.txtToDate.setText("تاریخ پایان : " + dataSource.get(position).getDisconnectTime());
        // Phone and amount are set on every call so a recycled row drops the previous session's
        // values.
        holder.txtNumberPhone.setText(dataSource.get(position).getDestinationPhone());
        holder.txtAmount.setText(dataSource.get(position).getAmount());

        return vi;
    }

    private class ViewHolder {
        TextView txtFromDate;
        TextView txtToDate;
        TextView txtNumberPhone;
        TextView txtAmount;

    }

}
