package analytics

import events.EventTracker

/** An analytics event with its category, the screen part that sent it, and a label and value. */
class AnalyticsEvent(val category: String, val action: String, val label: String, val value: String) :
    events.AnalyticsEvent(category)

/** The app's analytics tracker (the stand-in events.EventTracker). */
object AnalyticsTracker {
    val tracker: EventTracker get() = EventTracker.getInstance()
}
