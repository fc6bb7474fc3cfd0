package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.home.HomeActivity
import rf.UiMessage
import util.MessageDisplay

/**
 * The fragments of the newer generations, hosted by HomeActivity's navigation. Each screen calls
 * its own hooks; here they do nothing.
 */
open class BaseFragment : Fragment() {
    open fun setupListeners() {}

    open fun observeViewModel() {}

    /** The visibility of the home screen's action buttons while this screen shows (a screen sets View.GONE to hide them). */
    protected open val layoutId: Int get() = View.VISIBLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeActivity)?.setActionButtonsVisibility(layoutId)
    }

    /** Tells the user that there is no connection, so nothing was sent. */
    fun showNoConnectionMessage() = MessageDisplay.show(requireContext(), UiMessage.ResId(R.string.no_internet))

    fun showNoConnection() = showNoConnectionMessage()
}
