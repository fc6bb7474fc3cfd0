package id

import events.EventTracker

/** The widgets' way to the analytics stand-in (events.EventTracker). */
object Analytics {
    val tracker: EventTracker get() = EventTracker.getInstance()
}
