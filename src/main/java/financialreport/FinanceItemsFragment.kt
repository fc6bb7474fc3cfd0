package financialreport

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.Valronor.myshatel.R
import model.FinanceItem
import model.FinancialReport
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.PriceFormatter
import viewmodel.InvoiceDetailViewModel

/**
 * A page of the financial report: the report's items of one kind. An invoice opens its sheet; the
 * newest invoice, which the service calls the last one, opens the last-invoice sheet.
 */
abstract class FinanceItemsFragment : Fragment(R.layout.finance_items_page) {
    private val reportViewModel: FinancialReportViewModel by viewModel(ownerProducer = { graph() })
    private val invoiceViewModel: InvoiceDetailViewModel by viewModel(ownerProducer = { graph() })

    private fun graph() = findNavController().getBackStackEntry(R.id.navigation_financial_report)

    protected abstract fun lists(item: FinanceItem): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        reportViewModel.report.observe(viewLifecycleOwner) { show(view.findViewById(R.id.itemsList)!!, it) }
    }

    private fun show(list: LinearLayout, report: FinancialReport) {
        list.removeViews(1, list.childCount - 1) // all but emptyText
        val items = report.items.filter(::lists)
        list.findViewById<View>(R.id.emptyText)!!.isVisible = items.isEmpty()
        val lastInvoice = report.items.filter { !it.isPayment }.maxByOrNull { it.date }
        for (item in items) {
            val row = layoutInflater.inflate(R.layout.finance_item, list, false)
            row.findViewById<TextView>(R.id.descriptionText)!!.text = item.description
            row.findViewById<TextView>(R.id.numberText)!!.text = getString(R.string.finance_number, item.number)
            row.findViewById<TextView>(R.id.dateText)!!.text = getString(R.string.finance_date, item.date)
            row.findViewById<TextView>(R.id.amountText)!!.text =
                getString(R.string.money, PriceFormatter.format(item.amount.toString()))
            if (!item.isPayment) row.setOnClickListener { open(item, item === lastInvoice) }
            list.addView(row)
        }
    }

    private fun open(invoice: FinanceItem, last: Boolean) {
        if (last) {
            findNavController().navigate(R.id.action_financialReportFragment_to_lastInvoiceDetailBottomSheet)
        } else {
            invoiceViewModel.show(invoice)
            findNavController().navigate(R.id.action_financialReportFragment_to_invoiceDetailBottomSheet)
        }
    }
}
