package com.valronor.myshatel.core.network

import android.content.Context
import android.net.wifi.WifiManager
import sd.IpAddressFormatter
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's own addresses. */
object IpInfoHelper {
    object PingService {
        /** The first address of an interface that is up and not the loopback ("" when there is none). */
        @JvmStatic
        fun getIpAddress(useIPv4: Boolean): String = NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { (it is Inet4Address) == useIPv4 }
            ?.hostAddress?.substringBefore('%') ?: ""

        /** What the Wi-Fi's DHCP gave: address, gateway, mask and name servers, one a line. */
        @JvmStatic
        fun getIpDetails(context: Context): String {
            val dhcp = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).dhcpInfo
            return listOf(
                context.getString(com.Valronor.myshatel.R.string.ip_address) to dhcp.ipAddress,
                context.getString(com.Valronor.myshatel.R.string.gateway) to dhcp.gateway,
                context.getString(com.Valronor.myshatel.R.string.netmask) to dhcp.netmask,
                "DNS 1" to dhcp.dns1,
                "DNS 2" to dhcp.dns2
            ).joinToString("\n") { "${it.first}: ${IpAddressFormatter.format(it.second)}" }
        }
    }
}
