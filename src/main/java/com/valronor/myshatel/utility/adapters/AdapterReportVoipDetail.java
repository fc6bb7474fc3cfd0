/*
 * Binds CDRDto records into rows inflated from adapter_report_voip_detail, filling three text
 * views per row. Each bind picks an entry animation by comparing its position with the previous
 * bind, and detaching a row clears that animation.
 */
package com.Valronor.myshatel.utility.adapters;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.dto.CDRDto;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;

import java.util.List;

/**
 * One row per call record (CDR), showing destination, cost and start time. Rows take no clicks.
 */
public class AdapterReportVoipDetail extends RecyclerView.Adapter<AdapterReportVoipDetail.ViewHolder> {
    private List<CDRDto> dataSource;
    private Context _context;
    private CardView cardView;
    private int position;
    /**
     * Last bound position; starting at -1 makes the first row animate up from the bottom.
     */
    private int lastPosition = -1;

    public AdapterReportVoipDetail(List<CDRDto> dataSource, Context _context) {
        this.dataSource = dataSource;
        this._context = _context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_report_voip_detail, parent, false);
        return new ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Forward scrolling, such as binding 6 after 5, uses up_from_bottom; binding a lower
        // position than the last uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(_context,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
        holder.txtDestinationNumber.setText(dataSource.get(position).getDestinationPhoneNumber());
        holder.txtPay.setText(dataSource.get(position).getCost());
        holder.txtStartTalk.setText(dataSource.get(position).getStartTime());
        this.position = position;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so changes to that list appear only after the
        // adapter is notified.
        return dataSource.size();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Stops an animation still running when the row leaves the window, so a recycled row does
        // not carry it over.
        holder.itemView.clearAnimation();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextViewIranSansMedium txtDestinationNumber;
        TextViewIranSansRegular txtPay;
        TextViewIranSansRegular txtStartTalk;

        /**
         * Views are looked up once for each inflated row and then reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtDestinationNumber = (TextViewIranSansMedium) itemView.findViewById(R.id.txtdestinationnumber);
            txtPay = (TextViewIranSansRegular) itemView.findViewById(R.id.txtpay);
            txtStartTalk = (TextViewIranSansRegular) itemView.findViewById(R.id.txtstarttalk);

        }
    }
}
