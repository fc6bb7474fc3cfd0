package de

import android.app.Dialog
import android.content.Context
import ce.ItemSelector
import fe.SelectionItem

/** A dialog that lists a SelectionItem's entries (ce.ItemSelector) and hands the picked one to its listener. */
class SelectionDialog(context: Context) : Dialog(context) {
    fun interface OnItemSelectedListener {
        fun onItemSelected(item: SelectionItem)
    }

    private val selector = ItemSelector(context)
    private var mode = ItemSelector.Mode.Single
    private var data: SelectionItem? = null
    private var listener: OnItemSelectedListener? = null

    fun setMode(mode: ItemSelector.Mode) {
        this.mode = mode
    }

    fun setLargeTextSize(size: Float) {
        selector.textSizes[0] = size
    }

    fun setMediumTextSize(size: Float) {
        selector.textSizes[1] = size
    }

    fun setSmallTextSize(size: Float) {
        selector.textSizes[2] = size
    }

    fun setData(data: SelectionItem?) {
        this.data = data
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    fun showDialog() {
        selector.show(data ?: return) { item ->
            listener?.onItemSelected(item)
            if (mode == ItemSelector.Mode.Single) dismiss()
        }
        setContentView(selector)
        show()
    }
}
