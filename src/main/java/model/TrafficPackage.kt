package model

/**
 * A package on sale (the service's FindPurchasablePackages): extra traffic, ValronorLand traffic
 * or a Namava subscription. serviceType is a com.valronor.model.adsl.TrafficType name (Internet,
 * Shatelland, Namava), packageKind a PackageType name (Gig, Promotion, Limited; Subscription for
 * Namava). trafficKB is 0 for a subscription; price is in rials.
 */
open class TrafficPackage(
    val id: Long,
    val title: String,
    val serviceType: String,
    val packageKind: String,
    val trafficKB: Long,
    val durationDays: Int,
    val price: Long,
)
