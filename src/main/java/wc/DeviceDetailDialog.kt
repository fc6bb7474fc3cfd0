package wc

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.Valronor.myshatel.R
import td.NetworkDevice

/** One device of the scan: its name, addresses and vendor (kept in the arguments, so the dialog can be recreated). */
class DeviceDetailDialog() : DialogFragment() {
    constructor(device: NetworkDevice) : this() {
        arguments = bundleOf(DEVICE to device)
    }

    private val device: NetworkDevice get() = BundleCompat.getSerializable(requireArguments(), DEVICE, NetworkDevice::class.java)!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(device.name)
        .setMessage(getString(R.string.device_detail, device.ip, device.mac.orEmpty(), device.vendor.orEmpty()))
        .setPositiveButton(R.string.close, null)
        .create()

    private companion object {
        const val DEVICE = "device"
    }
}
