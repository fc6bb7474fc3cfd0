package model

import com.valronor.model.adsl.PackageType
import com.valronor.model.adsl.TrafficType

/** The lists the purchase screens sort the packages on sale into. */
object PackageLists {
    /** Extra internet traffic. */
    fun traffic(all: List<TrafficPackage>) = internet(all, PackageType.Gig)

    fun special(all: List<TrafficPackage>) = internet(all, PackageType.Promotion)

    fun limited(all: List<TrafficPackage>) = internet(all, PackageType.Limited)

    fun valronorLand(all: List<TrafficPackage>) = all.filter { it.serviceType == TrafficType.Shatelland.name }

    fun namava(all: List<TrafficPackage>) = all.filter { it.serviceType == TrafficType.Namava.name }

    private fun internet(all: List<TrafficPackage>, kind: PackageType) =
        all.filter { it.serviceType == TrafficType.Internet.name && it.packageKind == kind.name }
}
