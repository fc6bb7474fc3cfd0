/*
 * Binds a list of TrafficDomainPackageDto records to rows that each show a donut ring, a usage
 * percentage line, a remaining-traffic line and a domain title. Each row also has a button that
 * reports the row's position through an IEvent, which is supplied by setEvent. Every bind plays an
 * entry animation chosen by comparing the position with the one bound before it; the shared
 * lastPosition field carries that comparison from one bind to the next. onViewDetachedFromWindow
 * clears the animation when a row leaves the window. The percent and remaining values both come
 * from TrafficTools, given the usage and credit as strings.
 */
package com.Valronor.myshatel.utility.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.control.IEvent;
import com.Valronor.myshatel.model.dto.TrafficDomainPackageDto;
import com.Valronor.myshatel.utility.tools.TrafficTools;
import com.Valronor.myshatel.utility.widget.TextViewIranSansBold;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

public class AdapterDomainPackageTraffic extends  RecyclerView.Adapter<AdapterDomainPackageTraffic.MyViewHolder>{

    /**
     * Rows are read from this list by position. The constructor keeps the caller's list reference,
     * so changes to it appear only after the caller notifies the adapter.
     */
    private List<TrafficDomainPackageDto> dataSource;

    private Context _context;

    /**
     * Receives the bound position when a row's detail button is tapped. It is only assigned
     * through setEvent, so that call must happen before any tap.
     */
    private IEvent event;
    /**
     * Holds the position of the most recently bound row. Starting at -1 makes the first bind, at
     * position 0, count as moving forward.
     */
    private int lastPosition = -1;

    public AdapterDomainPackageTraffic(Context context, List<TrafficDomainPackageDto> dataSource)
    {
        this.dataSource = dataSource;
        _context = context;
    }


    public void setEvent(IEvent event)
    {
        this.event = event;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_domain_package, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder,final int position) {

        // A position above the previous bind slides the row up from the bottom; any other position
        // slides it down from the top. For example, binding 5 after 4 uses up_from_bottom, and
        // binding 3 after 4 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(_context,
                (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);

        holder.itemView.startAnimation(animation);
        // Recorded after the animation is chosen, so the next bind compares against this row.
        lastPosition = position;

        TrafficDomainPackageDto trafficDomainPackageDto = dataSource.get(position);
        // The scale is fixed at 100 so the percent value below maps directly onto the ring.
        holder.donutProgress.setMax(100);

        holder.btnShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound; it is not looked up again
                // at tap time.
                event.onAction(position);
            }
        });

        // Usage and credit are passed as their String.valueOf text. The same int drives the ring
        // and, followed by a percent sign and the usage string resource, the label.
        int precent = TrafficTools.getPercentTraffic(String.valueOf( trafficDomainPackageDto.getUsageKB()),String.valueOf( trafficDomainPackageDto.getCreditKB()));
        holder.donutProgress.setProgress(precent);
        holder.txtPrecentUsage.setText(precent + "% " + _context.getResources().getString(R.string.usage));

        // The remaining amount is whatever text TrafficTools returns, shown with a space and the
        // remain_traffic string resource after it.
        String remainUsage = TrafficTools.getRemainTraffic(String.valueOf( trafficDomainPackageDto.getUsageKB()),String.valueOf( trafficDomainPackageDto.getCreditKB()));
        holder.txtRemainUsage.setText(remainUsage+" "+_context.getResources().getString(R.string.remain_traffic));
        // The title is a fixed Persian prefix followed by the domain name.
        holder.txtTrafficPackageType.setText("مجموع ترافیک "+trafficDomainPackageDto.getTrafficDomainName());

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify a row only within the current list order.
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return (dataSource.size()>0)?dataSource.size():0;
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Stops any entry animation still running on a row that leaves the window, so the view
        // starts still when it is reused.
        holder.itemView.clearAnimation();
    }

    /**
     * Caches the row's views, looked up once per inflated layout, so binds only set values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextViewIranSansRegular txtRemainUsage;
        TextViewIranSansRegular txtPrecentUsage;
        TextViewIranSansBold txtTrafficPackageType;
        Button btnShowDetail;
        DonutProgress donutProgress ;



        public MyViewHolder(View view) {
            super(view);
            donutProgress =  (DonutProgress)view.findViewById(R.id.donut_progress);
            txtPrecentUsage = (TextViewIranSansRegular)view.findViewById(R.id.txtPrecentUsage);
            txtRemainUsage = (TextViewIranSansRegular)view.findViewById(R.id.txtRemainUsage);
            txtTrafficPackageType = (TextViewIranSansBold)view.findViewById(R.id.txtTrafficPackageType);
            btnShowDetail= (Button)view.findViewById(R.id.btnShowDetail);
        }
    }
}
