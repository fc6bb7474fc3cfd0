package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A report's pages, in the order they are added. */
open class ReportPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val pages = ArrayList<Fragment>()

    fun addFragment(page: Fragment) {
        pages.add(page)
    }

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]
}
