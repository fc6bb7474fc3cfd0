package td

import java.io.Serializable

/** A host found on the Wi-Fi network; its name is its IP address until something names it. */
class NetworkDevice(
    val ip: String,
    var name: String = ip,
    var mac: String? = null,
    var vendor: String? = null,
    val deviceType: DeviceType = DeviceType.DEVICE
) : Serializable
