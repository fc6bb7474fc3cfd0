package sd

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip

/**
 * A chip of the network tools whose address is a setting: android:tag names the setting (a Java
 * system property, like myshatel.host.dns) and android:text is its default.
 */
class SettingChip(context: Context, attrs: AttributeSet?) : Chip(context, attrs) {
    init {
        (tag as? String)?.let { text = System.getProperty(it, text.toString()) }
    }
}
