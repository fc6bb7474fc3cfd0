package di

import android.net.ConnectivityManager
import sd.NetworkUtils

object VpnDetector {
    fun isVpnActive(connectivityManager: ConnectivityManager): Boolean = NetworkUtils.isVpnActive(connectivityManager)
}
