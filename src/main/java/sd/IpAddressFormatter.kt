package sd

/** The dotted form of an IPv4 address as DhcpInfo and WifiInfo keep it (first octet lowest). */
object IpAddressFormatter {
    @JvmStatic
    fun format(address: Int): String =
        "${address and 0xff}.${address shr 8 and 0xff}.${address shr 16 and 0xff}.${address ushr 24}"
}
