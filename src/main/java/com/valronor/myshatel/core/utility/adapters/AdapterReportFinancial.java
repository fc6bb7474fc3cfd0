/*
 * Lists financial records, one FinanceItemDto per row, showing a date, the amount in rials, a
 * payment code and an invoice number. getView asks getDateInvoice for the date text, which strips
 * leading zeros from the record's slash-separated accounting date and swaps in the Persian word
 * for "today" or "yesterday" when it matches dates built from the SolarCalendar's year, month and
 * day fields. getView then reads that text back to choose the row's drawables, so a "today" row is
 * highlighted and every other row gets the plain background.
 */
package com.Valronor.myshatel.core.utility.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.core.utility.tools.SolarCalendar;
import com.Valronor.myshatel.model.dto.FinanceItemDto;

import java.util.List;

public class AdapterReportFinancial extends BaseAdapter {

    private List<FinanceItemDto> dataSource;
    private LayoutInflater inflater;
    /**
     * Its year, month and day fields are read by getDateInvoice for each row.
     */
    private SolarCalendar solarCalendar;

    public AdapterReportFinancial(Activity activity, List<FinanceItemDto> dataSource) {

        this.dataSource = dataSource;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        solarCalendar = new SolarCalendar();

    }


    @Override
    public int getCount() {
        // Equal to size() for any list, including zero for an empty one.
        return dataSource.size() > 0 ? dataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of the DTO.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View vi = convertView;
        if (vi == null) {
            vi = inflater.inflate(R.layout.item_report_financial, null);
            holder.txtDate = (TextView) vi.findViewById(R.id.txtdate_report);
            holder.txtInvoiceNumber = (TextView) vi.findViewById(R.id.txtinvoce_number_report);
            holder.txtPaymentNumber = (TextView) vi.findViewById(R.id.txtpayment_report);
            holder.txtAmount = (TextView) vi.findViewById(R.id.txtamount_report);
            // The bubble and border containers are the two views whose backgrounds depend on the
            // date.
            holder.lBubble_report = (LinearLayout) vi.findViewById(R.id.lbubble);
            holder.lBorder_Report = (LinearLayout) vi.findViewById(R.id.lborder_report);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // The date is set first because the background choice below reads it back from this view.
        holder.txtDate.setText(getDateInvoice(position));
        // Labels read "amount", "rial", "payment code" and "invoice number"; the values are
        // concatenated as the DTO returns them.
        holder.txtAmount.setText("مبلغ : " + dataSource.get(position).getAmount() + " ریال");
        holder.txtPaymentNumber.setText("کد پرداختی : " + dataSource.get(position).getPaymentNumber());
        holder.txtInvoiceNumber.setText("شماره فاکتور : " + dataSource.get(position).getInvoiceNumber());

        // Matches only the "today" word. Both branches set both backgrounds, since a recycled row
        // that last showed a "today" record would otherwise keep its highlight; "yesterday" rows
        // take the plain branch.
        if (holder.txtDate.getText().equals("امروز")) {
            holder.lBubble_report.setBackgroundResource(R.drawable.bubble);
            holder.lBorder_Report.setBackgroundResource(R.drawable.item_report_today);
        } else {
            holder.lBubble_report.setBackgroundResource(R.drawable.none_bubble);
            holder.lBorder_Report.setBackgroundResource(R.drawable.item_report);
        }
        return vi;
    }

    /**
     * Expects an accounting date with three slash-separated parts: fewer parts throw
     * ArrayIndexOutOfBoundsException, and a non-numeric month or day throws NumberFormatException.
     */
    private String getDateInvoice(int position) {

        String[] dataInvoicelist = dataSource.get(position).getAccountingDate().split("/");
        // The month and day lose leading zeros, e.g. "1395/04/07" becomes "1395/4/7". The year is
        // compared as given.
        dataInvoicelist[1] = "" + Integer.parseInt(dataInvoicelist[1]);
        dataInvoicelist[2] = "" + Integer.parseInt(dataInvoicelist[2]);
        String dataInvoice = dataInvoicelist[0] + "/" + dataInvoicelist[1] + "/" + dataInvoicelist[2];
        // Built without zero padding so it can match the stripped invoice date, e.g. year 1395,
        // month 4, day 7 gives "1395/4/7".
        String dataNow = solarCalendar.year + "/" + solarCalendar.month + "/" + solarCalendar.day;
        // Same year and month with the day minus one: with day 8 this is "1395/4/7", so an
        // accounting date of "1395/04/07" shows as yesterday.
        String dataYesterday = solarCalendar.year + "/" + solarCalendar.month + "/" + (solarCalendar.day - 1);
        if (dataInvoice.equals(dataNow)) {
            dataInvoice = "امروز";

        } else if (dataInvoice.equals(dataYesterday)) {
            dataInvoice = "دیروز";
        }
        // Any date that matches neither string is returned in its stripped form, e.g. "1395/4/2".
        return dataInvoice;
    }

    private class ViewHolder {
        TextView txtDate;
        TextView txtPaymentNumber;
        TextView txtInvoiceNumber;
        TextView txtAmount;
        LinearLayout lBubble_report;
        LinearLayout lBorder_Report;

    }

}
