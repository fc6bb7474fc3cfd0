package xc

import android.app.Application
import android.net.wifi.WifiManager
import androidx.lifecycle.AndroidViewModel
import com.Valronor.myshatel.service.impl.CustomerSupport.DnsTask
import com.Valronor.myshatel.service.impl.CustomerSupport.PingInternetTask
import com.Valronor.myshatel.service.impl.CustomerSupport.PingValronorTask
import com.Valronor.myshatel.utility.tools.Util
import sd.IpAddressFormatter

/**
 * The checks of the smart test (they block: call them off the main thread). The provider's
 * network, the global DNS and the internet are the old generation's network-test tasks, which
 * ping the hosts of the settings myshatel.host.valronor, .dns and .internet; the modem is the
 * gateway that DHCP gave, pinged the same way.
 */
class SmartTestViewModel(application: Application) : AndroidViewModel(application) {
    fun isWifiConnected(wifiManager: WifiManager): Boolean = wifiManager.isWifiEnabled && wifiManager.dhcpInfo.ipAddress != 0

    fun isModemConnected(wifiManager: WifiManager): Boolean = Util.ping(IpAddressFormatter.format(wifiManager.dhcpInfo.gateway))

    fun isValronorConnected(): Boolean = PingValronorTask(getApplication()).check().isState

    fun isGlobalDnsConnected(): Boolean = DnsTask(getApplication()).check().isState

    fun isInternetConnected(): Boolean = PingInternetTask(getApplication()).check().isState
}
