package base

import android.view.View
import androidx.fragment.app.Fragment
import com.valronor.myshatel.ui.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The fragments of the newer generations, hosted by HomeActivity's navigation. Each screen calls
 * its own hooks; here they do nothing.
 */
open class BaseFragment : Fragment() {
    open fun setupListeners() {}

    open fun observeViewModel() {}

    /**
     * The visibility of HomeActivity's action buttons while this screen shows (View.GONE hides
     * them); screens set it under the name their file uses: layoutId, or getDialogTheme() in Java.
     */
    protected open val layoutId: Int get() = getDialogTheme()

    protected open fun getDialogTheme(): Int = View.VISIBLE

    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.setActionButtonsVisibility(layoutId)
    }

    /** Where a screen's coroutines that touch its views run: the main thread. */
    fun dispatcher(): CoroutineContext = Dispatchers.Main

    fun launchContext(): CoroutineContext = dispatcher()
}
