package ce

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import fe.SelectionItem

/**
 * A SelectionItem shown in levels: its title, its entries, their entries, each level at its own
 * text size (large, medium, small); an entry without entries under it can be picked.
 */
class ItemSelector(context: Context) : ScrollView(context) {
    /** Single: one pick ends the choice. */
    enum class Mode { Single }

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val textSizes = floatArrayOf(14f, 12f, 10f)

    init {
        addView(rows)
    }

    fun show(data: SelectionItem, onPick: (SelectionItem) -> Unit) {
        rows.removeAllViews()
        addRow(data, 0, onPick)
    }

    private fun addRow(item: SelectionItem, depth: Int, onPick: (SelectionItem) -> Unit) {
        val padding = (16 * resources.displayMetrics.density).toInt()
        rows.addView(TextView(context).apply {
            text = item.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes[minOf(depth, textSizes.size - 1)])
            setPadding(padding * (depth + 1), padding / 2, padding, padding / 2)
            if (item.children.isEmpty() && depth > 0) setOnClickListener { onPick(item) }
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        })
        item.children.forEach { addRow(it, depth + 1, onPick) }
    }
}
