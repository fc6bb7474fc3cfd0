/*
 * Binds TrafficPackageDto records to detail rows. Each row shows a usage ring, a title built from
 * the type name, credit size and total period, the time left, the domain name and the traffic
 * left. As in the summary adapter, each bind picks an entry animation by comparing its position
 * with lastPosition and then stores the new position. Periods come from
 * Util.getDifferenceTimeTitle. When that returns an empty string, the row falls back on the
 * package type: the Unlimited type gets a fixed Persian label, and other types get an empty value
 * or a dash. Remaining traffic is credit minus usage in KB, formatted by Util.changeKBtoMBorGig.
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
import com.Valronor.myshatel.utility.enumtype.TrafficPackageType;
import com.Valronor.myshatel.utility.tools.TrafficTools;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansBold;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

public class AdapterDomainPackageTrafficDetail extends  RecyclerView.Adapter<AdapterDomainPackageTrafficDetail.MyViewHolder> {

    private List<TrafficPackageDto> dataSource;


    private Context _context;
    /**
     * Starting at -1 makes the first bind count as moving forward, so it uses up_from_bottom.
     */
    private int lastPosition = -1;

    public AdapterDomainPackageTrafficDetail(Context context, List<TrafficPackageDto> dataSource)
    {
        this.dataSource = dataSource;
        _context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_traffic_domain_detail, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {

        // A position above the last bound one slides up from the bottom; any other slides down
        // from the top. For example, binding 2 after 7 picks down_from_top.
        Animation animation = AnimationUtils.loadAnimation(_context,
                (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);

        holder.itemView.startAnimation(animation);
        lastPosition = position;


        // The ring's maximum is 100, so the percent from TrafficTools is shown without scaling.
        holder.donutProgress.setMax(100);
        // Usage and credit are passed as text via String.valueOf.
        int precent = TrafficTools.getPercentTraffic(String.valueOf(dataSource.get(position).getUsageKB()),String.valueOf(dataSource.get(position).getCreditKB()));
        holder.donutProgress.setProgress(precent);

        TrafficPackageDto trafficPackage = dataSource.get(position);
        // The total period runs from the start date to the expiration date. An empty result
        // triggers the type-based fallback below.
        String alldays = Util.getDifferenceTimeTitle(trafficPackage.getStartDate(), trafficPackage.getExpirationDate());
        if(alldays.equals(""))
        {
            // Only the Unlimited type id gets a label; any other type leaves the period out of the
            // title.
            if(dataSource.get(position).getTrafficPackageTypeId() == TrafficPackageType.Unlimited.getValue())
                alldays = "نامحدود";
            else
                alldays="";
        }

        // Joins the type name, the credit formatted by Util.changeKBtoMBorGig and the period with
        // spaces. A trailing space is added even when the period is empty.
        holder.txtTrafficPackageType.setText(  trafficPackage.getTrafficPackageTypeName()+" "+ Util.changeKBtoMBorGig(trafficPackage.getCreditKB())+" " + alldays + " ");

        // Time left is measured from the request time, not the start date, up to the expiration
        // date.
        String remindays = Util.getDifferenceTimeTitle(trafficPackage.getRequestTime(), trafficPackage.getExpirationDate());
        if(remindays.equals(""))
        {
            // With no time-left text, Unlimited packages show a fixed label after the Persian
            // prefix, and other packages show a dash.
            if(dataSource.get(position).getTrafficPackageTypeId() == TrafficPackageType.Unlimited.getValue())
                holder.txtRemainTime.setText("زمان باقی مانده: نامحدود");
            else
                holder.txtRemainTime.setText("زمان باقی مانده: -");
        }
        else {
            // Appends the time-left text, from request time to expiration, after the prefix.
            holder.txtRemainTime.setText("زمان باقی مانده: "+Util.getDifferenceTimeTitle(trafficPackage.getRequestTime(), trafficPackage.getExpirationDate()));

        }
        holder.txtTrafficPackageName.setText(trafficPackage.getTrafficDomainName());
        // Subtracts usage from credit in KB before formatting. For example, a credit of 1048576
        // with 262144 used passes 786432.
        holder.txtRemainTraffic.setText("ترافیک باقی مانده: "+Util.changeKBtoMBorGig(( trafficPackage.getCreditKB()-trafficPackage.getUsageKB())));

    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they are stable only while the list order is unchanged.
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return (dataSource.size()>0)?dataSource.size():0;
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Clears any running entry animation when a row leaves the window.
        holder.itemView.clearAnimation();
    }

    /**
     * Holds the five row views, looked up once when the row layout is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextViewIranSansRegular txtRemainTime;
        TextViewIranSansRegular txtRemainTraffic;
        TextViewIranSansRegular txtTrafficPackageName;
        TextViewIranSansBold txtTrafficPackageType;
        DonutProgress donutProgress ;


        public MyViewHolder(View view) {
            super(view);
            donutProgress =  (DonutProgress)view.findViewById(R.id.donut_progress);
            txtRemainTraffic = (TextViewIranSansRegular)view.findViewById(R.id.txtRemainTraffic);
            txtRemainTime = (TextViewIranSansRegular)view.findViewById(R.id.txtRemainTime);
            txtTrafficPackageType = (TextViewIranSansBold)view.findViewById(R.id.txtTrafficPackageType);
            txtTrafficPackageName = (TextViewIranSansRegular)view.findViewById(R.id.txtTrafficPackageName);
        }
    }
}
