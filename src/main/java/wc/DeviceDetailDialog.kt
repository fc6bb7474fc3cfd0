package wc

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.Valronor.myshatel.R
import td.NetworkDevice

/** One device of the scan: its name, addresses and vendor. */
class DeviceDetailDialog(private val device: NetworkDevice) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(device.name)
        .setMessage(getString(R.string.device_detail, device.ip, device.mac.orEmpty(), device.vendor.orEmpty()))
        .setPositiveButton(R.string.close, null)
        .create()
}
