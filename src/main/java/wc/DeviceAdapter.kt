package wc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import td.NetworkDevice

/** The devices of a network scan: name, address, MAC address and vendor; a tap opens the device. */
class DeviceAdapter(private val devices: List<NetworkDevice>) : RecyclerView.Adapter<DeviceAdapter.Holder>() {
    interface OnDeviceClickListener {
        fun onDeviceClick(device: NetworkDevice)
    }

    private var listener: OnDeviceClickListener? = null

    fun setOnDeviceClickListener(listener: OnDeviceClickListener) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.deviceName)
        val ip: TextView = view.findViewById<TextView>(R.id.deviceIp)
        val mac: TextView = view.findViewById<TextView>(R.id.deviceMac)
        val vendor: TextView = view.findViewById<TextView>(R.id.deviceVendor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_network_device, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        holder.name.text = device.name
        holder.ip.text = device.ip
        holder.mac.text = device.mac.orEmpty()
        holder.vendor.text = device.vendor.orEmpty()
        holder.itemView.setOnClickListener { listener?.onDeviceClick(device) }
    }

    override fun getItemCount() = devices.size
}
