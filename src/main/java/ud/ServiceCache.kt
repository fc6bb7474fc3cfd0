package ud

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The UPnP devices of the network that answer an SSDP search, sent when the cache is made to the
 * group of the setting myshatel.ssdpGroup (239.255.255.250:1900 by default): each by its address,
 * named by the server line it answers with. Listens until released.
 */
class ServiceCache {
    class Service(val ip: String, val name: String, val vendor: String?)

    val services: MutableList<Service> = CopyOnWriteArrayList()
    private val socket = DatagramSocket()

    init {
        thread(isDaemon = true, name = "ssdp") { discover() }
    }

    private fun discover() {
        try {
            val (host, port) = System.getProperty("myshatel.ssdpGroup", "239.255.255.250:1900").split(':')
            val search = ("M-SEARCH * HTTP/1.1\r\nHOST: $host:$port\r\nMAN: \"ssdp:discover\"\r\n" +
                    "MX: 2\r\nST: ssdp:all\r\n\r\n").toByteArray()
            socket.send(DatagramPacket(search, search.size, InetAddress.getByName(host), port.toInt()))
            val buffer = ByteArray(2048)
            while (true) {
                val packet = DatagramPacket(buffer, buffer.size)
                socket.receive(packet)
                val server = String(buffer, 0, packet.length).lines()
                    .firstOrNull { it.startsWith("SERVER:", ignoreCase = true) }?.substring(7)?.trim() ?: continue
                val ip = packet.address.hostAddress ?: continue
                if (services.none { it.ip == ip }) services.add(Service(ip, server, null))
            }
        } catch (e: IOException) {
            // released, or no network
        }
    }

    fun release() = socket.close()
}
