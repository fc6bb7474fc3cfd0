package ie

/** One of the service's current traffic packages: credit and use in KB, category the package type's id. */
data class ActiveTraffic(val amount: Long, val usage: Long, val category: Long)

/** The service of a contract: its id (-1 without one) and its names. */
data class ServiceInfo(val serviceId: Int, val name: String?, val localName: String?, val displayName: String?)

/**
 * The signed-in customer's contract: its state (a ContractState or, in progress, the step's name)
 * within its category (a ContractStateCategory name), the billing period's length and the days
 * left of it, and whether this app may show the service.
 */
data class CustomerAccount(
    val customerId: Int,
    val contractState: String,
    val contractStateCategory: String,
    val contractStateDescription: String?,
    val totalPeriod: Int,
    val remainPeriod: Int,
    val isVisibleInApp: Boolean,
    val serviceInfo: ServiceInfo,
)

/** The last invoice, amounts in rials; payable while something of it (and of earlier debt) is unpaid. */
data class Invoice(
    val number: String,
    val date: String,
    val dueDate: String,
    val total: Long,
    val discount: Long,
    val paymentAmount: Long,
    val priorDebit: Long,
    val priorCredit: Long,
) {
    val amountDue: Long get() = total - discount + priorDebit - priorCredit - paymentAmount

    val isPayable: Boolean get() = amountDue > 0
}
