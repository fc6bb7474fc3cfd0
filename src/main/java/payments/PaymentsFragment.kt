package payments

import financialreport.FinanceItemsFragment
import model.FinanceItem

/** The financial report's payments. */
class PaymentsFragment : FinanceItemsFragment() {
    override fun lists(item: FinanceItem) = item.isPayment
}
