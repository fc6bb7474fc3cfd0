package helper

import android.content.Context

/** The application's context, handed to a view model for work that needs one after the screen is gone. */
class AppContextHelper(context: Context) {
    val context: Context = context.applicationContext
}
