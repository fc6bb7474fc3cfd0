package sd

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    fun formatIp(address: Int): String = IpAddressFormatter.format(address)

    /** Whether the active network runs through a VPN. */
    fun isVpnActive(connectivityManager: ConnectivityManager): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    /** "0-1a-2b-3c-4d-5e" or "00:1A:2B:3C:4D:5E" alike become "00:1A:2B:3C:4D:5E". */
    fun normalizeMac(mac: String): String =
        mac.trim().split(':', '-').joinToString(":") { it.padStart(2, '0').uppercase() }
}
