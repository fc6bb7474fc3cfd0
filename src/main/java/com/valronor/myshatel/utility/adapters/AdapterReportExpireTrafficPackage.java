/*
 * Shows traffic packages in a RecyclerView, with rows sliding in according to scroll direction.
 * Each row gives the domain name, the start and expiration dates converted by
 * CalendarTool.GregorianToShamsi, and the credit and usage sizes. Both sizes are turned from
 * kilobytes into readable units by Util.changeKBtoMBorGig. lastPosition carries state between
 * binds and decides whether a row enters from below or from above.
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
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;

import java.util.List;

public class AdapterReportExpireTrafficPackage extends RecyclerView.Adapter<AdapterReportExpireTrafficPackage.ViewHolder> {
    private List<TrafficPackageDto> dataSource;
    /**
     * Position bound last time. The starting value of -1 lets the first bind, at position 0, take
     * the forward animation.
     */
    private int lastPosition = -1;
    private Context _context;

    public AdapterReportExpireTrafficPackage(List<TrafficPackageDto> dataSource, Context context) {
        this.dataSource = dataSource;
        _context = context;
    }

    @Override
    public AdapterReportExpireTrafficPackage.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from (parent.getContext())
                .inflate (R.layout.adapter_report_expire_traffic_package , parent, false);
        return new AdapterReportExpireTrafficPackage.ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(AdapterReportExpireTrafficPackage.ViewHolder holder, int position) {

        // Picks up_from_bottom when the new position is past the previous one, otherwise
        // down_from_top. For example, going 7 then 8 slides up, and 8 then 6 slides down.
        Animation animation = AnimationUtils.loadAnimation(_context, (position > lastPosition) ? R.anim.up_from_bottom :  R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;

        // A fresh CalendarTool is built on every bind, unlike the financial adapters, which keep
        // one for the adapter's life.
        CalendarTool calendarTool = new CalendarTool();
        TrafficPackageDto expireTrafficPackageDto = dataSource.get(position);

        holder.txtFromDate.setText(calendarTool.GregorianToShamsi(expireTrafficPackageDto.getStartDate()));
        holder.txtToDate.setText(calendarTool.GregorianToShamsi(expireTrafficPackageDto.getExpirationDate()));
        holder.serviceName.setText(expireTrafficPackageDto.getTrafficDomainName());
        // The view named for the package type receives the credit size, formatted from its KB
        // value.
        holder.txtPackageType.setText(Util.changeKBtoMBorGig(expireTrafficPackageDto.getCreditKB()));

        // Usage goes through the same KB formatter as the credit, so the two figures are shown in
        // comparable units.
        holder.txtUsage.setText(Util.changeKBtoMBorGig(expireTrafficPackageDto.getUsageKB()));

    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Holds the row's five text views. The end date lands in the view with id txtenddate.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextViewIranSansMedium serviceName;
        TextViewIranSansRegular txtFromDate;
        TextViewIranSansRegular txtUsage;
        TextViewIranSansRegular txtToDate;
        TextViewIranSansRegular txtPackageType;

        public ViewHolder(View itemView) {
            super (itemView);
            serviceName = itemView.findViewById(R.id.txtservice_name);
            txtFromDate = itemView.findViewById(R.id.txtfromdate);
            txtToDate = itemView.findViewById(R.id.txtenddate);
            txtUsage = itemView.findViewById(R.id.txtUsage);
            txtPackageType = itemView.findViewById(R.id.txtPackageType);
        }
    }

    @Override
    public void onViewDetachedFromWindow(AdapterReportExpireTrafficPackage.ViewHolder holder) {
        // Clears any running entry animation when the row detaches, so a reused view starts clean.
        holder.itemView.clearAnimation();
    }
}
