package wc

import android.app.Application
import android.net.wifi.WifiManager
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.Valronor.myshatel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import sd.IpAddressFormatter
import td.DeviceType
import td.NetworkDevice
import java.net.InetAddress

/**
 * Scans the Wi-Fi network that DHCP gave this device: the gateway and this device first, then
 * every other address of the subnet that answers (InetAddress.isReachable), as it answers.
 */
class ScanViewModel(application: Application) : AndroidViewModel(application) {
    private val scanning = MutableLiveData<Boolean>()
    val scanState: LiveData<Boolean> = scanning

    private val complete = MutableLiveData<Unit>()
    val scanComplete: LiveData<Unit> = complete

    /** Collected on the main thread. */
    fun scan(wifiManager: WifiManager): Flow<NetworkDevice> = channelFlow {
        val dhcp = wifiManager.dhcpInfo
        val gateway = IpAddressFormatter.format(dhcp.gateway)
        val own = IpAddressFormatter.format(dhcp.ipAddress)
        send(NetworkDevice(gateway, getApplication<Application>().getString(R.string.gateway), deviceType = DeviceType.GATEWAY))
        if (own != gateway) send(NetworkDevice(own, Build.MODEL, deviceType = DeviceType.THIS_DEVICE))
        // DhcpInfo keeps the first octet lowest: turn the subnet around to count through it
        val mask = Integer.reverseBytes(dhcp.netmask)
        val network = Integer.reverseBytes(dhcp.ipAddress) and mask
        for (host in 1 until (mask.inv())) {
            val ip = IpAddressFormatter.format(Integer.reverseBytes(network or host))
            if (ip == gateway || ip == own) continue
            launch(Dispatchers.IO) {
                if (InetAddress.getByName(ip).isReachable(1000)) send(NetworkDevice(ip))
            }
        }
    }.onStart { scanning.value = true }
        .onCompletion {
            scanning.value = false
            complete.value = Unit
        }
}
