/*
 * Shows a list of voice call records, each row giving the destination number, the amount and the
 * connect time, in a RecyclerView. onCreateViewHolder inflates a row and makes this adapter its
 * click listener. onBindViewHolder fills the row and stores its position in the view's tag, which
 * onClick later hands to the IEvent. The field lastPosition is shared across binds and picks the
 * slide-in animation by comparing each new position with the one bound before it.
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
import com.Valronor.myshatel.model.dto.VoiceSessionDto;

import java.util.List;

@SuppressWarnings("ALL")
public class AdapterReportCallingCardDetail extends RecyclerView.Adapter<AdapterReportCallingCardDetail.ViewHolder> implements View.OnClickListener {
    private List<VoiceSessionDto> dataSource;
    /**
     * Last position bound. It starts at -1, so binding position 0 first counts as a forward move.
     */
    private int lastPosition = -1;
    private int position;
    private IEvent event;
    Context _context;

    public AdapterReportCallingCardDetail(List<VoiceSessionDto> dataSource, Context context) {
        this.dataSource = dataSource;
        _context = context;
    }

    @Override
    public AdapterReportCallingCardDetail.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_report_callingcard_detail, parent, false);
        // One listener, this adapter, serves every row, so onClick tells rows apart by the view's tag.
        vi.setOnClickListener(this);
        return new AdapterReportCallingCardDetail.ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(AdapterReportCallingCardDetail.ViewHolder holder, int position) {
        // A higher position than last time means scrolling forward and uses up_from_bottom.
        // Anything else uses down_from_top, including a rebind of the same row. For example,
        // binding 5 after 4 slides up, and binding 3 after 4 slides down.
        Animation animation = AnimationUtils.loadAnimation(_context, (position > lastPosition) ? R.anim.up_from_bottom :  R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
        holder.txtdestinationnumber.setText(dataSource.get(position).getDestinationPhone());
        holder.txtpay.setText(dataSource.get(position).getAmount());
        holder.txtstarttalk.setText(dataSource.get(position).getConnectTime());
        this.position = position;
        // The tag is boxed to an Integer and rewritten on every bind, so a recycled row reports
        // its current position rather than the old one.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public void onClick(View v) {
       // Passes on the position read from the clicked view's tag, set when that row was bound.
       event.onAction((Integer) v.getTag());
    }

    /**
     * Looks up the three TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtdestinationnumber;
        TextView txtpay;
        TextView txtstarttalk;

        public ViewHolder(View itemView) {
            super (itemView);
            txtdestinationnumber = itemView.findViewById(R.id.txtdestinationnumber);
            txtpay = itemView.findViewById(R.id.txtpay);
            txtstarttalk = itemView.findViewById(R.id.txtstarttalk);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Stops any slide-in still running when the row leaves the screen, so a recycled view does
        // not carry it into its next binding.
        holder.itemView.clearAnimation();
    }

}
