package base

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.Valronor.myshatel.R
import dialog.ActivationCallbacks
import rf.UiMessage
import util.MessageDisplay

/**
 * The fragments of the newer generations, hosted by HomeActivity's navigation. Each screen calls
 * its own hooks; here they do nothing.
 */
open class BaseFragment : Fragment() {
    open fun setupListeners() {}

    open fun observeViewModel() {}

    /** Tells the user that the device is offline. */
    fun showNoInternetMessage() {
        context?.let { MessageDisplay.show(it, UiMessage.UiMessageRes(R.string.no_internet)) }
    }

    /** Asks how to pay for extending the service: online (confirmed) or by USSD code (cancelled). */
    fun showConfirmDialog(serviceId: Int, callbacks: ActivationCallbacks) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.dashboard_extend_title, serviceId))
            .setMessage(R.string.dashboard_extend_message)
            .setPositiveButton(R.string.dashboard_pay_online) { _, _ -> callbacks.onActivationConfirmed() }
            .setNegativeButton(R.string.dashboard_pay_ussd) { _, _ -> callbacks.onActivationCancelled() }
            .show()
    }
}
