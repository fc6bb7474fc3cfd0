/*
 * Shows one RecyclerView row per daily usage record: the date plus send and receive traffic
 * divided by a unit factor and followed by a unit label. Both the factor and the label are read
 * from SharedPref once, in the constructor. In economy mode three extra row sections are shown,
 * and the usage, free and total figures are filled in. Otherwise those sections are hidden and the
 * plain send and receive totals are used. Each bind animates the row according to scroll
 * direction, and the animation is cleared when the row is detached.
 */
package com.Valronor.myshatel.utility.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.configModem.Data.SharedPref;
import com.Valronor.myshatel.model.dto.UsageDailyWithDateReportDto;

import java.util.List;

public class AdapterReportTrafficDaily extends RecyclerView.Adapter<AdapterReportTrafficDaily.MyViewHolder> {
    private List<UsageDailyWithDateReportDto> dataSource;
    private boolean isEconomy;
    private Context _context;
    private SharedPref sharedPref;
    /**
     * Divisor applied to every KB figure. It is read once, so a unit change in SharedPref only
     * shows up in a newly built adapter.
     */
    private float unit;
    private String unitType;
    /**
     * Position of the last bound row, shared by all binds. Starting at -1 makes the first bind
     * count as moving forward.
     */
    private int lastPosition = -1;

    public AdapterReportTrafficDaily(Context context, List<UsageDailyWithDateReportDto> dataSource, boolean isEconomy) {
        this.dataSource = dataSource;
        this.isEconomy = isEconomy;
        this._context = context;
        this.sharedPref = new SharedPref(context);
        this.unit = this.sharedPref.getUnit();
        this.unitType = this.sharedPref.getUnitType();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_report_traffic, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Comparing with the previous bind picks the direction: binding 5 after 4 slides the row
        // up from the bottom, while binding 2 after 7 slides it down from the top.
        Animation animation = AnimationUtils.loadAnimation(_context,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
        holder.txtDate.setText(dataSource.get(position).getDate());
        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the state left by the other mode.
        if (!isEconomy) {
            holder.lin1.setVisibility(View.GONE);
            holder.lin2.setVisibility(View.GONE);
            holder.lin5.setVisibility(View.GONE);
            // Dividing by the float unit gives decimal text, so 2048 / 1024 shows as 2.0 followed
            // by unitType.
            holder.reciveTraffic.setText(dataSource.get(position).getReceiveKB() / unit + " " + unitType);
            holder.sendTraffic.setText(dataSource.get(position).getSendKB() / unit + " " + unitType);
        } else {
            holder.lin1.setVisibility(View.VISIBLE);
            holder.lin2.setVisibility(View.VISIBLE);
            holder.lin5.setVisibility(View.VISIBLE);
            // Casting to long drops the fraction, so this figure always shows as a whole number:
            // 1500 / 1024 = 1.46 shows as 1.
            long freeReceiveToday = (long) (dataSource.get(position).getFreeReceive()/unit);
            holder.reciveTraffic.setText(dataSource.get(position).getReceiveUsageKB() / unit + " " + unitType);
            holder.reciveFreeTraffic.setText(freeReceiveToday + " " + unitType);
            holder.txtTotalUsage.setText(dataSource.get(position).getTotalUsage() / unit + " " + unitType);
            holder.sendTraffic.setText(dataSource.get(position).getSendUsageKB() / unit + " " + unitType);
            holder.sendFreeTraffic.setText(dataSource.get(position).getFreeSend() / unit + " " + unitType);

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list gives no rows; the list itself must not be null.
        return dataSource.size() > 0 ? dataSource.size() : 0;
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Stops any animation still running when the row leaves the window, so a recycled view
        // starts without it.
        holder.itemView.clearAnimation();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate;
        TextView sendTraffic;
        TextView reciveTraffic;
        TextView txtTotalUsage;
        TextView sendFreeTraffic;
        TextView reciveFreeTraffic;
        LinearLayout lin3;
        LinearLayout lin1;
        LinearLayout lin2;
        LinearLayout lin4;
        LinearLayout lin5;

        public MyViewHolder(View view) {
            super(view);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            sendTraffic = (TextView) view.findViewById(R.id.txtSend);
            reciveTraffic = (TextView) view.findViewById(R.id.txtReceive);
            txtTotalUsage = (TextView) view.findViewById(R.id.txtTotalUsage);
            sendFreeTraffic = (TextView) view.findViewById(R.id.txtFreeSend);
            reciveFreeTraffic = (TextView) view.findViewById(R.id.txtFreeReceive);
            lin1 = (LinearLayout) view.findViewById(R.id.lin1);
            lin2 = (LinearLayout) view.findViewById(R.id.lin2);
            lin3 = (LinearLayout) view.findViewById(R.id.lin3);
            lin4 = (LinearLayout) view.findViewById(R.id.lin4);
            lin5 = (LinearLayout) view.findViewById(R.id.lin5);
        }
    }

}
