package base

import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import tracking.ErrorTracker
import kotlin.coroutines.CoroutineContext
import bottomsheet.ActionListener
import bottomsheet.BottomSheetType
import dialog.ConfirmListener
import dialog.ConfirmType

/**
 * The fragments of the newer generations, hosted by HomeActivity's navigation. Each screen calls
 * its own hooks; here they do nothing.
 */
open class BaseFragment : Fragment() {
    open fun setupListeners() {}

    open fun observeViewModel() {}

    /** The host's action buttons for this screen (the network tools set 8, View.GONE). */
    open val screenMode: Int get() = View.GONE

    open val layoutId: Int get() = View.GONE

    open fun getToolbarVisibility(): Int = View.GONE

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
}
