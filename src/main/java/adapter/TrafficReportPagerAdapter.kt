package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a tabbed screen, in the order they are added. */
class TrafficReportPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val pages = ArrayList<Fragment>()

    fun addFragment(page: Fragment) {
        pages.add(page)
    }

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]
}
