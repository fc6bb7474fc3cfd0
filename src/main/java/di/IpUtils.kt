package di

import sd.IpAddressFormatter

object IpUtils {
    fun formatIpToString(address: Int): String = IpAddressFormatter.format(address)
}
