/*
 * Forwards Wi-Fi availability and loss events to NetworkManagementFragment so it can refresh its
 * addresses. These callbacks arrive on a ConnectivityManager thread, not the main thread.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement

import android.net.ConnectivityManager
import android.net.Network

class NetworkCallbackListener(private val fragment: NetworkManagementFragment) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        fragment.onNetworkChanged()
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        fragment.onNetworkChanged()


    }
}
