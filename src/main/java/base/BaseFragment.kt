package base

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import bottomsheet.ActionListener
import bottomsheet.BottomSheetType
import com.Valronor.myshatel.R
import dialog.ActivationCallbacks
import dialog.ConfirmListener
import dialog.ConfirmType
import dialogs.ServiceCallback
import dialogs.ServiceType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import rf.UiMessage
import tracking.ErrorTracker
import util.MessageDisplay

/**
 * The fragments of the newer generations, hosted by HomeActivity's navigation. Each screen calls
 * its own hooks; here they do nothing.
 */
open class BaseFragment : Fragment() {
    open fun setupListeners() {}

    open fun observeViewModel() {}

    /**
     * A screen's setting that the screens override under several names (layoutId, screenMode,
     * getToolbarVisibility, getDialogTheme, getLineCount, getLayoutResId, layoutVisibility), each
     * with View.GONE; nothing in the app reads it.
     */
    protected open val layoutId: Int get() = View.VISIBLE

    open val screenMode: Int get() = View.VISIBLE

    open fun getToolbarVisibility(): Int = View.VISIBLE

    protected open fun getDialogTheme(): Int = View.VISIBLE

    protected open fun getLineCount(): Int = View.VISIBLE

    protected open fun getLayoutResId(): Int = View.VISIBLE

    open fun layoutVisibility(): Int = View.VISIBLE

    /** Ends a screen's coroutine that fails (or is aborted by a throw) without ending the app. */
    val exceptionHandler = CoroutineExceptionHandler { _, e -> ErrorTracker.logger().log(e) }

    /** The main thread, with exceptionHandler. */
    val defaultContext: CoroutineContext get() = Dispatchers.Main + exceptionHandler

    fun launchContext(): CoroutineContext = defaultContext
    /** Asks for the confirmation of this type on the host's sheet; the listener runs only on confirm. */
    fun showConfirmDialog(listener: ConfirmListener, type: ConfirmType) {
        (requireActivity() as BottomSheetHost).showMyValronorBottomSheet(object : ActionListener {
            override fun onAction() = listener.onConfirm()
        }, BottomSheetType.valueOf(type.name))
    }

    /** Tells the user that there is no connection, so nothing was sent. */
    fun showNoConnectionMessage() = MessageDisplay.show(requireContext(), UiMessage.ResId(R.string.no_internet))

    fun showNoConnection() = showNoConnectionMessage()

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

    /** Where a screen's coroutines that touch its views run: the main thread. */
    fun dispatcher(): CoroutineContext = Dispatchers.Main

    /** Opens one of the home screen's service sheets; the callback hears when its action is taken. */
    fun openService(callback: ServiceCallback, type: ServiceType) {
        val listener = object : ActionListener {
            override fun onAction() = callback.onFinished()
        }
        (activity as? BottomSheetHost)?.showMyValronorBottomSheet(listener,
            if (type == ServiceType.OnlineChat) BottomSheetType.OnlineChat else BottomSheetType.VoiceOfCustomer)
    }
}
