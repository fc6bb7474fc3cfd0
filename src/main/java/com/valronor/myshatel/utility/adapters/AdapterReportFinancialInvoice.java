/*
 * Shows invoice rows, each with a date, an amount followed by the Rial label, and an invoice
 * number, inside a RecyclerView. Rows slide in by scroll direction. getDateInvoice strips zero
 * padding from the accounting date and compares it with today's and yesterday's dates from the one
 * shared CalendarTool. On a match it shows the Persian word for today or yesterday instead of the
 * date.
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
public class AdapterReportFinancialInvoice extends RecyclerView.Adapter<AdapterReportFinancialInvoice.ViewHolder> {
    private List<FinanceItemDto> dataSource;
    /**
     * Built once in the constructor and reused by every bind for the today and yesterday
     * comparisons.
     */
    private CalendarTool calendarTool;
    /**
     * Previous bound position, starting at -1 so that position 0 counts as forward.
     */
    private int lastPosition = -1;
    private Context _context;

    public AdapterReportFinancialInvoice(List<FinanceItemDto> dataSource, Context context) {
        this.dataSource = dataSource;
        this.calendarTool = new CalendarTool();
        _context = context;
    }

    @Override
    public AdapterReportFinancialInvoice.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from (parent.getContext())
                .inflate (R.layout.adapter_report_financial_invoice , parent, false);
        return new AdapterReportFinancialInvoice.ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(AdapterReportFinancialInvoice.ViewHolder holder, int position) {

        // Moving to a larger position slides in from the bottom, and any other move from the top.
        // For example, 2 after 1 slides up and 1 after 2 slides down.
        Animation animation = AnimationUtils.loadAnimation(_context, (position > lastPosition) ? R.anim.up_from_bottom :  R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
        holder.txtDate.setText(getDateInvoice(position));
        // Appends the Rial currency word after the raw amount.
        holder.txtAmount.setText(dataSource.get(position).getAmount() + " ریال");
        holder.txtInvoiceNumber.setText(dataSource.get(position).getInvoiceNumber());



    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Expects an accounting date of the form year/month/day with numeric month and day. Fewer than
     * three parts raises ArrayIndexOutOfBoundsException, and a non-numeric month or day raises
     * NumberFormatException.
     */
    private String getDateInvoice(int position) {
        String[] dataInvoicelist = dataSource.get(position).getAccountingDate().split("/");
        // Drops leading zeros from the month and day, so "1398/05/07" becomes "1398/5/7"; the
        // year is left as given.
        dataInvoicelist[1] = "" + Integer.parseInt(dataInvoicelist[1]);
        dataInvoicelist[2] = "" + Integer.parseInt(dataInvoicelist[2]);
        String dataInvoice = dataInvoicelist[0] + "/" + dataInvoicelist[1] + "/" + dataInvoicelist[2];
        // Today's date is assembled in the same year/month/day shape. The comparison below is
        // exact string equality, so any padding difference between the two strings prevents a
        // match.
        String dataNow = calendarTool.getIranianYear() + "/" + calendarTool.getNumbericIranianMonth() + "/" + calendarTool.getIranianDate();
        // Yesterday is taken as CalendarTool returns it, and it only matches if it uses the same
        // unpadded form.
        String dataYesterday = calendarTool.getPreviousDate();
        // Today is checked before yesterday. For example, "1398/05/07" becomes "1398/5/7"; if
        // today is 1398/5/7 the row shows the word for today, and otherwise the date string stays.
        if (dataInvoice.equals(dataNow))
            dataInvoice = "امروز";
        else if (dataInvoice.equals(dataYesterday))
            dataInvoice = "دیروز";
        return dataInvoice;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextViewIranSansMedium txtDate;
        TextViewIranSansRegular txtInvoiceNumber;
        TextViewIranSansRegular txtAmount;

        public ViewHolder(View itemView) {
            super (itemView);
            txtDate = itemView.findViewById(R.id.txtdate);
            // The invoice number is shown in the view with id payment_number, the same id the
            // payment adapter uses.
            txtInvoiceNumber = itemView.findViewById(R.id.payment_number);
            txtAmount = itemView.findViewById(R.id.payment_value);
        }
    }

    @Override
    public void onViewDetachedFromWindow(AdapterReportFinancialInvoice.ViewHolder holder) {
        // Ends any entry animation when the row goes off screen, so it is not replayed on reuse.
        holder.itemView.clearAnimation();
    }
}
