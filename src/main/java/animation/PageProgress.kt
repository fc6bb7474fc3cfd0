package animation

import android.view.View
import androidx.viewpager.widget.ViewPager

/** Maps the pager's scroll (page and offset) to the header's progress from 0 to 1. */
object PageProgressMapper {
    fun progress(pager: ViewPager, position: Int, offset: Float): Float {
        val last = (pager.adapter?.count ?: 1) - 1
        return if (last <= 0) 0f else ((position + offset) / last).coerceIn(0f, 1f)
    }
}

/** Fades the header with the pager's progress, so it follows the swipe between pages. */
fun bindToPager(header: View, pager: ViewPager, mapper: PageProgressMapper) {
    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            header.alpha = 0.5f + 0.5f * mapper.progress(pager, position, positionOffset)
        }
    })
}
