/*
 * Lists notifications, one NotificationDto per row, showing its name as the title and a short
 * plain-text excerpt of its HTML content. getView reuses a recycled row through the ViewHolder
 * stored in its tag, and otherwise inflates item_report_message and looks up the two text views
 * once. The excerpt is cut from the text Html.fromHtml renders, so markup never reaches the view.
 */
package com.Valronor.myshatel.core.utility.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.core.utility.tools.SolarCalendar;
import com.Valronor.myshatel.model.dto.NotificationDto;

import java.util.List;

public class AdapterReportMessage extends BaseAdapter {

    private List<NotificationDto> dataSource;
    private LayoutInflater inflater;
    private SolarCalendar solarCalendar;

    public AdapterReportMessage(Activity activity, List<NotificationDto> dataSource) {

        this.dataSource = dataSource;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        solarCalendar = new SolarCalendar();

    }


    @Override
    public int getCount() {
        // Equal to size() for any list; an empty list yields no rows.
        return dataSource.size() > 0 ? dataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of the NotificationDto.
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
            // Inflated with no parent; the tag set just below is what the recycled path reads
            // back.
            vi = inflater.inflate(R.layout.item_report_message, null);
            holder.txtMessage = (TextView) vi.findViewById(R.id.txtmessage_report);
            holder.txtDesc = (TextView) vi.findViewById(R.id.txtdesc_report);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // The title is the notification's name, shown as plain text.
        holder.txtMessage.setText(dataSource.get(position).getName());
        // The excerpt is characters 12 to 49 of the text rendered from the HTML (as far as it
        // goes), followed by "...".
        CharSequence content = Html.fromHtml(dataSource.get(position).getContent());
        // Both bounds are capped by the length, so the call never goes out of range: content of 12
        // characters or fewer gives an empty excerpt and only "..." shows, and 30 characters give
        // indices 12 to 29, 18 characters in all.
        holder.txtDesc.setText(content.subSequence(Math.min(12, content.length()), Math.min(50, content.length())) + "...");
        return vi;
    }

    private class ViewHolder {
        TextView txtMessage;
        TextView txtDesc;

    }

}
