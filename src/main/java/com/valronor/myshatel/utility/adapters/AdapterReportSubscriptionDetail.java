/*
 * Shows voice session records in a ListView through the BaseAdapter view-holder pattern. getView
 * inflates a row only when there is no recycled view, stores the looked-up views in the row's tag,
 * and reuses them on later calls. Each row shows connect and disconnect times behind Persian
 * labels for start date and end date, plus the destination number and the amount.
 */
package com.Valronor.myshatel.utility.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.dto.VoiceSessionDto;
import com.Valronor.myshatel.utility.tools.CalendarTool;

import java.util.List;

public class AdapterReportSubscriptionDetail extends  BaseAdapter{
    private List<VoiceSessionDto> dataSource;
    private LayoutInflater inflater;
    private CalendarTool calendarTool;

    public AdapterReportSubscriptionDetail(Context context, List<VoiceSessionDto> dataSource) {
        this.dataSource = dataSource;
        inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        calendarTool = new CalendarTool ();

    }


    @Override
    public int getCount() {
        // Returns the list size. The conditional yields the same value, since a size is never
        // negative.
        return dataSource.size () > 0 ? dataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record, so callers get an Integer back from
        // getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View vi = convertView;
        // A null convertView means no row is available for reuse. A new one is inflated and its
        // views are looked up once and kept in the tag. Otherwise the cached holder is read back
        // from the tag.
        if (vi == null)
        {
            // Inflating with a null root means the layout_ attributes on the row's root element
            // are not applied.
            vi = inflater.inflate (R.layout.adapter_report_subscription, null);
            holder = new ViewHolder();
            holder.txtFromDate = (TextView) vi.findViewById(R.id.txtfromsub);
            holder.txtToDate = (TextView) vi.findViewById(R.id.txtendsub);
            holder.txtNumberPhone = (TextView) vi.findViewById(R.id.txtnumberphone);
            holder.txtAmount = (TextView) vi.findViewById(R.id.txtamountsub);
            vi.setTag (holder);
        }
        else
            holder = (ViewHolder) vi.getTag();
        // Prefixes the connect time with the Persian label for start date.
        holder.txtFromDate.setText ("تاریخ شروع : " + dataSource.get(position).getConnectTime());
        // The disconnect time gets the label for end date.
        holder.txtToDate.setText ("تاریخ پایان : " + dataSource.get(position).getDisconnectTime());
        holder.txtNumberPhone.setText (dataSource.get(position).getDestinationPhone());
        holder.txtAmount.setText (dataSource.get(position).getAmount());



        return vi;
    }

    /**
     * Keeps the four text views of a row so that recycled rows skip findViewById.
     */
    private class ViewHolder{
        TextView txtFromDate;
        TextView txtToDate;
        TextView txtNumberPhone;
        TextView txtAmount;
    }
}
