package common

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The traffic report's pages, in the order they are added. */
class TrafficReportPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val pages = ArrayList<Fragment>()

    fun add(page: Fragment) {
        pages.add(page)
    }

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]
}
