package wc

import android.app.AlertDialog
import android.app.Dialog
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.Valronor.myshatel.R
import sd.IpAddressFormatter

/** The Wi-Fi network: its name and what DHCP gave this device. */
class WifiInfoDialog(private val wifiManager: WifiManager, private val wifiName: String) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dhcp = wifiManager.dhcpInfo
        return AlertDialog.Builder(requireContext())
            .setTitle(wifiName)
            .setMessage(getString(R.string.wifi_detail, IpAddressFormatter.format(dhcp.ipAddress),
                IpAddressFormatter.format(dhcp.gateway), IpAddressFormatter.format(dhcp.netmask),
                IpAddressFormatter.format(dhcp.dns1)))
            .setPositiveButton(R.string.close, null)
            .create()
    }
}
