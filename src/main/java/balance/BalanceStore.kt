package balance

/** The active customer's balance (Rial; below zero a debt), as the service last gave it. */
object BalanceStore {
    var balance: Number? = null
}
