package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that shows a view the screen has already inflated and wired. */
class AppBottomSheet(private val sheetView: View? = null) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Recreated by the system without its view (after a process restart): nothing to show.
        if (sheetView == null) dismissAllowingStateLoss()
        (sheetView?.parent as? ViewGroup)?.removeView(sheetView)
        return sheetView
    }
}
