package dialog

/** The answer to the extend dialog of BaseFragment.showConfirmDialog(serviceId, callbacks). */
interface ActivationCallbacks {
    fun onActivationConfirmed()

    fun onActivationCancelled()
}
