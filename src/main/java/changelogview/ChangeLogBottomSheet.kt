package changelogview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.Valronor.myshatel.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Lists the changes of this version (kept in the arguments, so a recreated sheet lists them too). */
class ChangeLogBottomSheet() : BottomSheetDialogFragment() {
    constructor(entries: List<String>) : this() {
        arguments = bundleOf(ENTRIES to ArrayList(entries))
    }

    private val entries: List<String> get() = arguments?.getStringArrayList(ENTRIES).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
        list.addView(TextView(requireContext()).apply { setText(R.string.changelog_title); textSize = 18f })
        entries.forEach { entry -> list.addView(TextView(requireContext()).apply { text = "• $entry" }) }
        return list
    }

    private companion object {
        const val ENTRIES = "entries"
    }
}
