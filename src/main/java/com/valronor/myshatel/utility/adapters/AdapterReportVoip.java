/*
 * Lists VoIP subscriptions with the service name and start and end dates, and reports row clicks
 * to an IEvent. The adapter itself is the click listener for every row view. Binding stores the
 * row's position as the view tag, and onClick passes that tag on to the event. Rows animate in
 * according to scroll direction, and the animation is cleared when a row is detached.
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
import com.Valronor.myshatel.control.IEvent;
import com.Valronor.myshatel.model.dto.VoipSubscriptionDto;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;

import java.util.List;

public class AdapterReportVoip extends RecyclerView.Adapter<AdapterReportVoip.ViewHolder> implements View.OnClickListener {
    private List<VoipSubscriptionDto> dataSource;
    private Context _context;
    /**
     * Position of the most recent bind, used by onClick only when the clicked view carries no
     * Integer tag.
     */
    private int position;
    private IEvent event;
    private int lastPosition = -1;

    public AdapterReportVoip(List<VoipSubscriptionDto> dataSource, Context _context) {
        this.dataSource = dataSource;
        this._context = _context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_report_voip, parent, false);
        // One listener instance serves all rows, so it can only tell rows apart by the tag set in
        // onBindViewHolder.
        vi.setOnClickListener(this);
        return new ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Animation animation = AnimationUtils.loadAnimation(_context,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
        holder.serviceName.setText(dataSource.get(position).getServiceName());
        holder.txtFromDate.setText(dataSource.get(position).getStartDate());
        holder.txtToDate.setText(dataSource.get(position).getEndDate());
        // remember which item this view shows, so a click reports that item
        holder.itemView.setTag(position);
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // The tag normally holds the bound position; a view without a tag falls back to the last
        // bound position. setEvent must be called before any row is clicked, because event is used
        // without a check.
        event.onAction(tag instanceof Integer ? (Integer) tag : position);
    }

    /**
     * Stores the receiver of click positions; replacing it redirects every later click.
     */
    public void setEvent(IEvent event) {
        this.event = event;
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        holder.itemView.clearAnimation();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextViewIranSansMedium serviceName;
        TextViewIranSansRegular txtFromDate;
        TextViewIranSansRegular txtToDate;

        public ViewHolder(View itemView) {
            super(itemView);
            serviceName = (TextViewIranSansMedium) itemView.findViewById(R.id.txtservice_name);
            txtFromDate = (TextViewIranSansRegular) itemView.findViewById(R.id.txtfromdate);
            txtToDate = (TextViewIranSansRegular) itemView.findViewById(R.id.txtenddate);

        }
    }
}
