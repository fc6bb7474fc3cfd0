package durationfactors

import financialreport.FinanceItemsFragment
import model.FinanceItem

/** The financial report's period invoices: those that bill days of the service. */
class DurationFactorsFragment : FinanceItemsFragment() {
    override fun lists(item: FinanceItem) = !item.isPayment && item.serviceDays > 0
}
