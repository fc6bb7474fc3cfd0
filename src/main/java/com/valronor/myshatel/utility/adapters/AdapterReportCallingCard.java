/*
 * Shows calling card subscriptions as rows of service name, start date and end date, and reports
 * taps through an IEvent. The adapter itself is the click listener for every row view.
 * onCreateViewHolder attaches it once per inflated view, onBindViewHolder stores the current
 * position in the view's tag, and onClick reads that tag back and passes it to the event given to
 * setEvent. Rows play the same position-based entry animation as the other adapters.
 */
package com.Valronor.myshatel.utility.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.control.IEvent;
import com.Valronor.myshatel.model.dto.CallingCardSubscriptionDto;

import java.util.List;

public class AdapterReportCallingCard extends RecyclerView.Adapter<AdapterReportCallingCard.ViewHolder> implements View.OnClickListener {
    private Context _context;
    private List<CallingCardSubscriptionDto> dataSource;
    private IEvent event;
    /**
     * Holds the last bound position. Starting at -1 makes the first bind use up_from_bottom.
     */
    private int lastPosition = -1;

    public AdapterReportCallingCard(List<CallingCardSubscriptionDto> dataSource, Context context) {
        this.dataSource = dataSource;
        _context = context;
    }

    @Override
    public AdapterReportCallingCard.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_callingcard,
                parent, false);
        // One listener per inflated view is enough, because the position comes from the tag that
        // every bind rewrites as views are reused.
        vi.setOnClickListener(this);
        return new AdapterReportCallingCard.ViewHolder(vi);
    }

    @Override
    public void onViewDetachedFromWindow( ViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder (ViewHolder holder,int position) {


        // A higher position than the last bind slides in from the bottom; a lower or equal one
        // slides in from the top.
        Animation animation = AnimationUtils.loadAnimation(_context,
                (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);

        holder.itemView.startAnimation(animation);
        lastPosition = position;

        //get value according to its position.
        holder.serviceName.setText(dataSource.get(position).getServiceName());
        holder.txtFromDate.setText(dataSource.get(position).getStartDate());
        holder.txtToDate.setText(dataSource.get(position).getEndDate());

        // the row remembers its own position for the click listener
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position stored by this view's latest bind and passes it on; setEvent must
        // have been called first.
        event.onAction((Integer) v.getTag());
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        TextView serviceName;
        TextView  txtFromDate;
        TextView  txtToDate;


        public ViewHolder(View itemView) {
            super(itemView);
            this.serviceName= (TextView) itemView.findViewById(R.id.txtservice_name);
            this.txtFromDate = (TextView) itemView.findViewById(R.id.txtfromdate);
            this.txtToDate = (TextView) itemView.findViewById(R.id.txtenddate);
        }
    }

    /**
     * Sets the receiver of row taps, which gets the tapped row's position.
     */
    public void setEvent(IEvent event)
    {
        this.event = event;
    }

}
