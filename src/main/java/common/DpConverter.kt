package common

import android.content.res.Resources

/** Density-independent pixels to the screen's pixels. */
object DpConverter {
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
