package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the Wi-Fi settings destination (modemWifiSettingsFragment in nav_home): the
 * modem's brand (primaryArgument) and model (secondaryArgument).
 */
data class ModemWifiArgs(val primaryArgument: String, val secondaryArgument: String) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("primaryArgument", primaryArgument)
        putString("secondaryArgument", secondaryArgument)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ModemWifiArgs(
            requireNotNull(bundle.getString("primaryArgument")) { "primaryArgument is missing" },
            requireNotNull(bundle.getString("secondaryArgument")) { "secondaryArgument is missing" }
        )
    }
}
