package otherfactors

import financialreport.FinanceItemsFragment
import model.FinanceItem

/** The financial report's other invoices (traffic packages and the like). */
class OtherFactorsFragment : FinanceItemsFragment() {
    override fun lists(item: FinanceItem) = !item.isPayment && item.serviceDays == 0L
}
