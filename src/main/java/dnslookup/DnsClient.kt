package dnslookup

import dnsresult.DnsResult
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.random.Random

/** A DNS query for the A records of a name, over UDP to one server (RFC 1035). */
internal object DnsClient {
    /** The A and CNAME answers; UnknownHostException for NXDOMAIN, SocketTimeoutException without an answer. */
    fun query(server: String, port: Int, name: String): List<DnsResult> {
        val id = Random.nextInt(0x10000)
        val query = ByteArrayOutputStream().also { bytes ->
            DataOutputStream(bytes).apply {
                writeShort(id); writeShort(0x0100); writeShort(1); writeShort(0); writeShort(0); writeShort(0)
                name.trimEnd('.').split('.').forEach { label ->
                    val b = label.toByteArray()
                    writeByte(b.size); write(b)
                }
                writeByte(0); writeShort(1); writeShort(1) // A, IN
            }
        }.toByteArray()
        val answer = ByteArray(512)
        val length = DatagramSocket().use { socket ->
            socket.soTimeout = 3000
            socket.send(DatagramPacket(query, query.size, InetAddress.getByName(server), port))
            val packet = DatagramPacket(answer, answer.size)
            do socket.receive(packet) while (u16(answer, 0) != id)
            packet.length
        }
        if (u16(answer, 2) and 0xF == 3) throw UnknownHostException(name)
        var pos = 12
        repeat(u16(answer, 4)) { pos = readName(answer, pos).second + 4 }
        val results = mutableListOf<DnsResult>()
        repeat(u16(answer, 6)) {
            pos = readName(answer, pos).second
            val type = u16(answer, pos)
            val size = u16(answer, pos + 8)
            val data = pos + 10
            when (type) {
                1 -> results.add(DnsResult("A", (0..3).joinToString(".") { (answer[data + it].toInt() and 0xff).toString() }))
                5 -> results.add(DnsResult("CNAME", readName(answer, data).first))
            }
            pos = data + size
            if (pos > length) return results
        }
        return results
    }

    private fun u16(b: ByteArray, at: Int) = (b[at].toInt() and 0xff shl 8) or (b[at + 1].toInt() and 0xff)

    /** A name at the position (following compression pointers) and the position after it. */
    private fun readName(b: ByteArray, start: Int): Pair<String, Int> {
        val labels = mutableListOf<String>()
        var pos = start
        var end = -1
        while (true) {
            val len = b[pos].toInt() and 0xff
            when {
                len == 0 -> return labels.joinToString(".") to (if (end < 0) pos + 1 else end)
                len and 0xC0 == 0xC0 -> {
                    if (end < 0) end = pos + 2
                    pos = u16(b, pos) and 0x3FFF
                }
                else -> {
                    labels.add(String(b, pos + 1, len))
                    pos += len + 1
                }
            }
        }
    }
}
