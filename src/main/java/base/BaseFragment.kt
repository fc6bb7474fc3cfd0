package base

import android.view.View
import androidx.fragment.app.Fragment
import bottomsheet.ActionListener
import bottomsheet.BottomSheetType
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.home.HomeActivity
import dialogs.ServiceCallback
import dialogs.ServiceType
import rf.UiMessage
import util.MessageDisplay

/**
 * The fragments of the newer generations, hosted by HomeActivity's navigation. Each screen calls
 * its own hooks; here they do nothing.
 */
open class BaseFragment : Fragment() {
    open fun setupListeners() {}

    open fun observeViewModel() {}

    /**
     * The visibility of the home screen's action buttons while this screen shows: the screens set
     * it (8, View.GONE, hides them) under one of these names.
     */
    protected open val layoutId: Int get() = View.VISIBLE

    protected open fun getLineCount(): Int = View.VISIBLE

    protected open fun getLayoutResId(): Int = View.VISIBLE

    open fun layoutVisibility(): Int = View.VISIBLE

    override fun onResume() {
        super.onResume()
        val hidden = View.GONE in listOf(layoutId, getLineCount(), getLayoutResId(), layoutVisibility())
        (activity as? HomeActivity)?.setActionButtonsVisibility(if (hidden) View.GONE else View.VISIBLE)
    }

    fun showNoConnectionMessage() = MessageDisplay.show(requireContext(), UiMessage.UiMessageRes(R.string.no_internet))

    /** Opens one of the home screen's service sheets; the callback hears when its action is taken. */
    fun openService(callback: ServiceCallback, type: ServiceType) {
        val listener = object : ActionListener {
            override fun onAction() = callback.onFinished()
        }
        (activity as? BottomSheetHost)?.showMyValronorBottomSheet(listener,
            if (type == ServiceType.OnlineChat) BottomSheetType.OnlineChat else BottomSheetType.VoiceOfCustomer)
    }
}
