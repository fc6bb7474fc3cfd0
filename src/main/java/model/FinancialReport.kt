package model

/**
 * The financial report: its title (the customer's name), the span of its items (start and end,
 * epoch milliseconds) and the items, newest first as the service lists them.
 */
data class FinancialReport(val title: String, val startDate: Long, val endDate: Long, val items: List<FinanceItem>)

/**
 * One finance item: a payment has a payment number, an invoice "-" there and its own number;
 * serviceDays is the service period that an invoice bills (0 for other invoices and payments).
 */
data class FinanceItem(
    val date: String,
    val description: String,
    val invoiceNumber: String,
    val paymentNumber: String,
    val amount: Long,
    val serviceDays: Long
) {
    val isPayment: Boolean get() = paymentNumber != "-"
    val number: String get() = if (isPayment) paymentNumber else invoiceNumber
}
