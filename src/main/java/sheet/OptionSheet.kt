package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A titled list of choices (key, text); tapping one gives it to onSelected and closes the sheet. */
class OptionSheet<T>(
    private val title: String,
    private val options: List<Pair<T, String>>,
    private val onSelected: (T, String) -> Unit
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = title
                setPadding(padding, padding, padding, padding)
                setTypeface(typeface, android.graphics.Typeface.BOLD)
            })
            options.forEach { (key, value) ->
                addView(TextView(context).apply {
                    text = value
                    setPadding(padding, padding / 2, padding, padding / 2)
                    setOnClickListener {
                        onSelected(key, value)
                        dismiss()
                    }
                })
            }
        }
    }
}
