/*
 * Lists subscriptions in a RecyclerView, with rows sliding in by scroll direction. Start and end
 * dates are shown exactly as provided. onBindViewHolder splits each service name into a display
 * name and a period. That split assumes a fixed name format, and it throws if the format is not
 * met.
 */
package com.Valronor.myshatel.utility.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.dto.KasperskySubscriptionDto;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;

import java.util.List;

@SuppressWarnings("ALL")
public class AdapterReportKasper extends RecyclerView.Adapter<AdapterReportKasper.ViewHolder> {
    private List<KasperskySubscriptionDto> dataSource;
    /**
     * Last bound position. Starting at -1 makes position 0 a forward move.
     */
    private int lastPosition = -1;
    private Context _context;

    public AdapterReportKasper(List<KasperskySubscriptionDto> dataSource, Context context) {
        this.dataSource = dataSource;
        _context = context;
    }


    @Override
    public AdapterReportKasper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_report_kaspersky, parent, false);

        return new AdapterReportKasper.ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(AdapterReportKasper.ViewHolder holder, int position) {

        // Slides up from the bottom when the position grew since the last bind, otherwise down
        // from the top. For example, 4 after 3 slides up and 3 after 4 slides down.
        Animation animation = AnimationUtils.loadAnimation(_context, (position > lastPosition) ? R.anim.up_from_bottom :  R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;

        holder.txtFromDate.setText(dataSource.get(position).getStartDate());
        holder.txtToDate.setText(dataSource.get(position).getEndDate());
        // Expects a name like "A-3PC1Y". Splitting on "-" gives "A" and "3PC1Y", and splitting the
        // second part on "PC" gives "3" and "1Y", so the row shows "A" and "1Y". A name with no
        // "-", or no "PC" after it, throws ArrayIndexOutOfBoundsException. Any text beyond the
        // second hyphen-separated part is ignored.
        String[] serviceNames = dataSource.get(position).getServiceName().split("-");
        String serviceName = serviceNames[0];
        String[] period = serviceNames[1].split("PC");
        holder.txtServiceName.setText(serviceName);
        holder.txtPeriodService.setText(period[1]);

    }

    /**
     * Each row's ID is simply its position, so the IDs follow the list order rather than the
     * items.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextViewIranSansRegular txtFromDate;
        TextViewIranSansRegular txtToDate;
        TextViewIranSansMedium txtServiceName;
        TextViewIranSansMedium txtPeriodService;

        public ViewHolder(View itemView) {
            super (itemView);
            txtFromDate = itemView.findViewById(R.id.txtfromdate);
            txtToDate = itemView.findViewById(R.id.txtenddate);
            txtServiceName = itemView.findViewById(R.id.txtservice_name);
            txtPeriodService = itemView.findViewById(R.id.txtperiod);
        }
    }

    @Override
    public void onViewDetachedFromWindow(AdapterReportKasper.ViewHolder holder) {
        // Cancels the entry animation when the row scrolls away, so the reused view does not
        // continue it.
        holder.itemView.clearAnimation();
    }


}
