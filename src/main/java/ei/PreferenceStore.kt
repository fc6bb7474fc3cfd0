package ei

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings (the session's "userToken" and "activeSubject" among them), in one
 * SharedPreferences file. Koin gives it out once init has bound it to the application.
 */
object PreferenceStore {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context): PreferenceStore {
        prefs = context.getSharedPreferences("myshatel_settings", Context.MODE_PRIVATE)
        return this
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    /** The widgets' form of putString (the appWidgetId -> contract mapping). */
    fun put(key: String, value: String?) = putString(key, value)
}
