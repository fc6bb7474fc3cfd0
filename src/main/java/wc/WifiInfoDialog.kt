package wc

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.Valronor.myshatel.R
import sd.IpAddressFormatter

/**
 * The Wi-Fi network: its name and what DHCP gave this device. The name is kept in the arguments;
 * a recreated dialog reads DHCP from the system's Wi-Fi service, the one the scan screen hands in.
 */
class WifiInfoDialog() : DialogFragment() {
    private var wifiManager: WifiManager? = null

    constructor(wifiManager: WifiManager, wifiName: String) : this() {
        this.wifiManager = wifiManager
        arguments = bundleOf(WIFI_NAME to wifiName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dhcp = (wifiManager ?: requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).dhcpInfo
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(WIFI_NAME))
            .setMessage(getString(R.string.wifi_detail, IpAddressFormatter.format(dhcp.ipAddress),
                IpAddressFormatter.format(dhcp.gateway), IpAddressFormatter.format(dhcp.netmask),
                IpAddressFormatter.format(dhcp.dns1)))
            .setPositiveButton(R.string.close, null)
            .create()
    }

    private companion object {
        const val WIFI_NAME = "wifiName"
    }
}
