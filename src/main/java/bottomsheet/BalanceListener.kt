package bottomsheet

/** The two actions of the balance sheet. */
interface BalanceListener {
    fun onPrimaryAction()

    fun onSecondaryAction()
}
