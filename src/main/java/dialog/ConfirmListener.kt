package dialog

/** What a confirmation runs when the user confirms. */
interface ConfirmListener {
    fun onConfirm()
}
