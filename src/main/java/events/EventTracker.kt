package events

import android.os.Bundle
import android.util.Log

/** Analytics: a plain stand-in for the analytics service, which writes each event to the log. */
class EventTracker private constructor() {
    fun track(event: AnalyticsEvent) {
        Log.i("EventTracker", event.name)
    }

    fun logEvent(name: String, params: Bundle) {
        Log.i("EventTracker", "$name $params")
    }

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** An event for the analytics service. */
open class AnalyticsEvent(val name: String) {
    /** An action on a subject, e.g. ("ADDED", "LARGE") for the first large widget placed: "ADDED_LARGE". */
    constructor(action: String, label: String) : this("${action}_$label")
}

class RegisterClickEvent : AnalyticsEvent("register_click")
