package model

/** A traffic package on sale: its kind (a PackageType name) for a service type (a TrafficType name). */
data class TrafficPackage(
    val id: Long,
    val title: String?,
    val serviceType: String,
    val packageKind: String,
    val volumeGB: Int,
    val days: Int,
    val price: Long,
)
