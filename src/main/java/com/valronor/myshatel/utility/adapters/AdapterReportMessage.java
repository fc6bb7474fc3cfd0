/*
 * Shows notifications in a RecyclerView, with the name as the row's title and the content rendered
 * from HTML by Html.fromHtml. Rows slide in from below or above depending on whether the bound
 * position grew. Animations load through the activity's application context, and lastPosition
 * carries the previous position between binds.
 */
package com.Valronor.myshatel.utility.adapters;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.dto.NotificationDto;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

import java.util.List;

public class AdapterReportMessage extends RecyclerView.Adapter<AdapterReportMessage.ViewHolder> {
    private List<NotificationDto> dataSource;
    private int position;
    private Activity activity;
    /**
     * Previous bound position. With its starting value of -1, position 0 takes the forward
     * animation.
     */
    private int lastPosition = -1;

    public AdapterReportMessage(Activity activity, List<NotificationDto> dataSource) {
        this.dataSource = dataSource;
        this.activity = activity;
    }

    @Override
    public AdapterReportMessage.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from (parent.getContext())
                .inflate (R.layout.adapter_report_message , parent, false);
        return new AdapterReportMessage.ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(AdapterReportMessage.ViewHolder holder, int position) {
        // Loads up_from_bottom for a larger position than last time, otherwise down_from_top. For
        // example, 6 after 5 slides up and 5 after 6 slides down.
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), (position > lastPosition) ? R.anim.up_from_bottom :  R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
        holder.txtMessage.setText(dataSource.get(position).getName());
        // Turns the content's HTML markup into styled text, so tags show as formatting rather than
        // as raw text.
        holder.txtDesc.setText( Html.fromHtml(dataSource.get(position).getContent()));
        this.position =position;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Holds the title and description views, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
          TextViewIranSansLight txtMessage;
          TextViewIranSansLight txtDesc;

        public ViewHolder(View vi) {
            super (vi);
            txtMessage = vi.findViewById(R.id.txtmessage_report);
            txtDesc = vi.findViewById(R.id.txtdesc_report);
        }
    }

    @Override
    public void onViewDetachedFromWindow(AdapterReportMessage.ViewHolder holder) {
        // Stops any running entry animation when the row detaches, so a recycled view is not
        // mid-animation.
        holder.itemView.clearAnimation();
    }

}
