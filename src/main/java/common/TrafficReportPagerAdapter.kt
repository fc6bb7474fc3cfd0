package common

import adapter.ReportPagerAdapter
import androidx.fragment.app.Fragment

/** The traffic report's pages, in the order they are added. */
class TrafficReportPagerAdapter(fragment: Fragment) : ReportPagerAdapter(fragment) {
    fun add(page: Fragment) = addFragment(page)
}
