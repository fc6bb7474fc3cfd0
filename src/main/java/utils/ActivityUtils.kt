package utils

import android.app.Activity

/** What a screen does with its activity once its work is done. */
object ActivityUtils {
    /** Finishes the activity after the delay (so that a toast shown just before can be read), with the result code. */
    @JvmStatic
    @JvmOverloads
    fun finishWithDelay(activity: Activity, delayMillis: Long = 1500L, resultCode: Int = Activity.RESULT_OK) {
        activity.setResult(resultCode)
        activity.window.decorView.postDelayed({ activity.finish() }, delayMillis)
    }
}
