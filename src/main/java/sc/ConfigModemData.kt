package sc

import android.util.Pair
import com.Valronor.myshatel.configModem.Utility.TelnetConnection

/**
 * The modem's telnet console, through the old generation's TelnetConnection. The address and
 * port are the settings myshatel.modemIp and myshatel.modemPort where they are set (runs and
 * tests point them at the modem stand-in on this machine), else the ones the caller gives.
 */
object ConfigModemData {
    /** A session that is connected and logged in, or null when the modem does not let us in. */
    fun login(ip: String, username: String, password: String): ModemSession? {
        val session = ModemSession()
        return if (session.connect(ip, 23) && session.login(username, password)) session else null
    }

    class ModemSession {
        private var telnet: TelnetConnection? = null

        fun connect(ip: String, port: Int): Boolean {
            telnet?.disconnect()
            val connection = TelnetConnection()
            telnet = connection
            return connection.connectToServer(
                System.getProperty("myshatel.modemIp") ?: ip, Integer.getInteger("myshatel.modemPort", port)
            )
        }

        fun login(username: String, password: String): Boolean = telnet?.Login(username, password) == true

        /** The modem's ARP table ("ip arp status"): the IP and MAC address of each device on its LAN. */
        val connectedDevices: List<Pair<String, String>>
            get() = telnet?.sendCommand("ip arp status", 5000).orEmpty().lines().mapNotNull { line ->
                Regex("(\\d+\\.\\d+\\.\\d+\\.\\d+)\\s.*?((?:[0-9a-f]{2}[:-]){5}[0-9a-f]{2})").find(line)
                    ?.let { Pair(it.groupValues[1], it.groupValues[2]) }
            }

        fun disconnect() {
            telnet?.disconnect()
        }
    }
}
