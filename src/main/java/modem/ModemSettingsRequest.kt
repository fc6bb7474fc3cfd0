package modem

import android.content.Context
import com.Valronor.myshatel.configModem.Factory.FactoryModem
import com.Valronor.myshatel.configModem.Factory.IModem
import com.Valronor.myshatel.configModem.GlobalData
import com.Valronor.myshatel.configModem.Utility.Network

/** A step of the modem's configuration failed; the message says which, for the user. */
class ModemException(message: String) : Exception(message)

/**
 * A save of modem settings from a screen of the newer generations: the modem and its settings are
 * those of the app (configModem's GlobalData: the chosen brand and model, the modem's address,
 * telnet port, user and password), reached through configModem's FactoryModem.
 */
class ModemSettingsRequest(context: Context) {
    val settings = context.applicationContext as GlobalData
    private val network = Network(context.applicationContext)

    /**
     * Connects to the modem (at the settings' address, else once more at the Wi-Fi gateway, as the
     * old screens do), logs in, runs the steps and disconnects. Runs on the caller's (worker) thread.
     */
    fun <T> withModem(brand: String = settings.brand, model: String = settings.model, steps: (IModem) -> T): T {
        val modem = FactoryModem.createModem(brand, model)
        try {
            if (!modem.connect(settings.ip, settings.port)) {
                modem.disconnect()
                step(modem.connect(network.defaultGateway, settings.port), "خطا. ارتباط با مودم")
            }
            step(modem.login(settings.modemLogin, settings.modemPassword), "خطا. ورود به مودم")
            return steps(modem)
        } finally {
            modem.disconnect()
        }
    }

    companion object {
        /** Goes on when the step succeeded, else stops the save with the message. */
        fun step(ok: Boolean, failure: String) {
            if (!ok) throw ModemException(failure)
        }
    }
}
