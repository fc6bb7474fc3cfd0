package trafficreport

import org.joda.time.LocalDate
import rf.UiMessage

/** Usage added up over some days, in KB: sent, received and the part that counts against the packages. */
data class TrafficTotals(val sendKB: Long, val receiveKB: Long, val usageKB: Long)

/** A traffic class and the KB it used. */
data class TrafficClassUsage(val name: String, val kb: Long)

/** A report of the days [from, to]: loading while neither totals nor error is there. */
data class TrafficReportState(val from: LocalDate, val to: LocalDate, val totals: TrafficTotals? = null, val error: UiMessage? = null)
