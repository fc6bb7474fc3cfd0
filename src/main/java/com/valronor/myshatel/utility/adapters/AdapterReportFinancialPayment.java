/*
 * Lists payments in a RecyclerView, each row giving a date, an amount with the Rial suffix, and a
 * payment number. The rows slide in depending on scroll direction. getDateInvoice normalises the
 * accounting date and replaces it with the Persian word for today or yesterday when it equals the
 * dates from the adapter's single CalendarTool. lastPosition is kept across binds to choose each
 * row's animation.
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
import com.Valronor.myshatel.model.dto.FinanceItemDto;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;

import java.util.List;

@SuppressWarnings("ALL")
public class AdapterReportFinancialPayment extends RecyclerView.Adapter<AdapterReportFinancialPayment.ViewHolder> {
    private List<FinanceItemDto> dataSource;
    /**
     * One instance serves every bind for the current-date comparisons.
     */
    private CalendarTool calendarTool;
    /**
     * Position of the previous bind. It begins at -1 so the first row counts as moving forward.
     */
    private int lastPosition = -1;
    private Context _context;

    public AdapterReportFinancialPayment(List<FinanceItemDto> dataSource, Context context) {
        this.dataSource = dataSource;
        this.calendarTool = new CalendarTool();
        _context = context;
    }

    @Override
    public AdapterReportFinancialPayment.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_report_financial_payment, parent, false);
        return new AdapterReportFinancialPayment.ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(AdapterReportFinancialPayment.ViewHolder holder, int position) {

        // Forward moves, where the new position exceeds the old, use up_from_bottom, and the rest
        // use down_from_top. For example, 10 then 11 slides up and 11 then 9 slides down.
        Animation animation = AnimationUtils.loadAnimation(_context, (position > lastPosition) ? R.anim.up_from_bottom :  R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
        holder.txtDate.setText(getDateInvoice(position));
        // Shows the amount as given, followed by the Rial label.
        holder.txtAmount.setText(dataSource.get(position).getAmount() + " ریال");
        holder.txtPaymentNumber.setText(dataSource.get(position).getPaymentNumber());

    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    private String getDateInvoice(int position) {
        // Needs at least three slash-separated parts with a numeric month and day. Otherwise the
        // indexing or the parseInt calls throw.
        String[] dataInvoicelist = dataSource.get(position).getAccountingDate().split("/");
        // Month and day lose their leading zeros, so "1398/05/07" becomes "1398/5/7"; the year
        // stays as given.
        dataInvoicelist[1] = "" + Integer.parseInt(dataInvoicelist[1]);
        dataInvoicelist[2] = "" + Integer.parseInt(dataInvoicelist[2]);
        String dataInvoice = dataInvoicelist[0] + "/" + dataInvoicelist[1] + "/" + dataInvoicelist[2];
        // Today's date is built from the year, the numeric month and getIranianDay. It must match
        // the unpadded invoice string character for character.
        String dataNow = calendarTool.getIranianYear() + "/" + calendarTool.getNumbericIranianMonth() + "/" + calendarTool.getIranianDay();
        // Yesterday is compared as CalendarTool formats it, so it matches only if that format is
        // also unpadded.
        String dataYesterday = calendarTool.getPreviousDate();
        // Today wins over yesterday. For example, "1398/12/01" normalises to "1398/12/1", which
        // becomes the yesterday word if getPreviousDate returns exactly that string.
        if (dataInvoice.equals(dataNow))
            dataInvoice = "امروز";
        else if (dataInvoice.equals(dataYesterday))
            dataInvoice = "دیروز";
        return dataInvoice;
    }

    /**
     * Caches the date, payment number and amount views, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextViewIranSansMedium txtDate;
        TextViewIranSansRegular txtPaymentNumber;
        TextViewIranSansRegular txtAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtdate);
            txtPaymentNumber = itemView.findViewById(R.id.payment_number);
            txtAmount = itemView.findViewById(R.id.payment_value);
        }
    }

    @Override
    public void onViewDetachedFromWindow(AdapterReportFinancialPayment.ViewHolder holder) {
        // Removes a still-running entry animation when the row detaches.
        holder.itemView.clearAnimation();
    }

}
