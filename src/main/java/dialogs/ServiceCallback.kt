package dialogs

/** Told when the sheet's service has been used. */
interface ServiceCallback {
    fun onFinished()
}
