package tracking

import android.util.Log

/** Error reporting: a plain stand-in for a crash-reporting service, which writes to the log. */
object ErrorTracker {
    private val logger = Logger()

    fun logger() = logger

    class Logger {
        fun log(error: Throwable) {
            Log.e("ErrorTracker", error.toString(), error)
        }
    }
}
