package base

import androidx.fragment.app.Fragment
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

    /** Asks for the confirmation of this type on the host's sheet; the listener runs only on confirm. */
    fun showConfirmDialog(listener: ConfirmListener, type: ConfirmType) {
        (requireActivity() as BottomSheetHost).showMyValronorBottomSheet(object : ActionListener {
            override fun onAction() = listener.onConfirm()
        }, BottomSheetType.valueOf(type.name))
    }
}
