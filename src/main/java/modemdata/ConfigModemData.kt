package modemdata

import com.Valronor.myshatel.R
import com.Valronor.myshatel.configModem.Utility.TelnetConnection
import com.valronor.myshatel.home.menu.networkManagement.configModem.config.models.ModemModelsFragment.ModemModel

/**
 * The modems that the configuration screens know (the brands and models of the old generation's
 * configModem MainActivity and Models, each model spoken to by configModem's FactoryModem), and the
 * modem's telnet console as the host scan reads it.
 */
object ConfigModemData {
    /** A brand: its id is the name that GlobalData and FactoryModem use. */
    data class Brand(val id: String, val title: Int, val image: Int)

    val brands = listOf(
        Brand("ZyXEL", R.string.zyxel, R.drawable.logo_zyxel),
        Brand("TP-LINK", R.string.tplink, R.drawable.logo_tplink),
        Brand("D-Link", R.string.dlink, R.drawable.dlink),
        Brand("Zoltrix", R.string.zoltrix, R.drawable.logo_zoltrix),
        Brand("ASUS", R.string.asus, R.drawable.asus),
        Brand("Alfex", R.string.alfex, R.drawable.alfex),
        Brand("GNET", R.string.gnet, R.drawable.gnet),
        Brand("CNet", R.string.cnet, R.drawable.cnet)
    )

    /** Each brand's models; a model's title is its name (the text FactoryModem matches). */
    val modelsByBrand: Map<String, List<ModemModel>> = mapOf(
        "ZyXEL" to models(R.string.del1201 to R.drawable.zyxel_del1201, R.string.del1202 to R.drawable.zyxel_del1202,
            R.string.del1312 to R.drawable.zyxel_del1312, R.string.p660hwt1v3 to R.drawable.zyxel_p660hwt1v3,
            R.string.p660hn to R.drawable.zyxel_p660hn),
        "TP-LINK" to models(R.string.w8901n to R.drawable.tplink_w8901n, R.string.w8901g to R.drawable.tplink_w8901g,
            R.string.w8961n to R.drawable.tplink_w8961n, R.string.w8961nd to R.drawable.tplink_w8961n,
            R.string.w8151n to R.drawable.tplink_w8151n),
        "Zoltrix" to models(R.string.zw616 to R.drawable.zoltrix_zw616, R.string.zw919 to R.drawable.zoltrix_zw919),
        "ASUS" to models(R.string.n10s to R.drawable.asus_n10s),
        "Alfex" to models(R.string.wireless4ports to R.drawable.alfex_4ports),
        "D-Link" to models(R.string.dsl2600u to R.drawable.dlink_2600u, R.string.dsl2730u to R.drawable.dlink_2730u,
            R.string.dsl2730uold to R.drawable.dlink_2730u, R.string.dsl2740u to R.drawable.dlink_2740u,
            R.string.dsl2750u to R.drawable.dlink_2750u),
        "GNET" to models(R.string.ad3004 to R.drawable.ad3004, R.string.ad544 to R.drawable.ad3004),
        "CNet" to models(R.string.car970 to R.drawable.car970)
    )

    private fun models(vararg titleAndImage: Pair<Int, Int>) =
        titleAndImage.mapIndexed { i, (title, image) -> ModemModel(i, title, image) }

    /** The modem's telnet console at the address; null when it does not let the user in. */
    fun login(ip: String, user: String, password: String): ModemConsole? {
        val probe = ModemConsole()
        val ok = probe.connect(ip, 23) && probe.login(user, password)
        probe.disconnect()
        return if (ok) ModemConsole() else null
    }

    /** A telnet session with the modem, whatever its brand. */
    class ModemConsole {
        private val telnet = TelnetConnection()

        /** The settings myshatel.modemIp and modemPort (runs and tests point them at this machine) before the address given. */
        fun connect(ip: String, port: Int) =
            telnet.connectToServer(System.getProperty("myshatel.modemIp") ?: ip, Integer.getInteger("myshatel.modemPort", port))

        fun login(user: String, password: String) = telnet.Login(user, password)

        fun disconnect() = telnet.disconnect()

        /**
         * The devices in the modem's ARP table, (IP, MAC) each, asked in the forms of the command
         * sets (ZyNOS, busybox shells, D-Link's console) until one answers; null when none does.
         */
        val connectedDevices: List<android.util.Pair<String, String>>?
            get() = ARP_COMMANDS.firstNotNullOfOrNull { telnet.sendCommand(it, 5000) }
                ?.lines()?.mapNotNull { line ->
                    val ip = IP.find(line)?.value
                    val mac = MAC.find(line)?.value
                    if (ip != null && mac != null) android.util.Pair(ip, mac) else null
                }
    }

    private val ARP_COMMANDS = listOf("ip arp status", "cat /proc/net/arp", "arp show")
    private val IP = Regex("""\b\d{1,3}(\.\d{1,3}){3}\b""")
    private val MAC = Regex("""\b[0-9a-f]{2}([:-][0-9a-f]{2}){5}\b""", RegexOption.IGNORE_CASE)
}
