package model

import com.valronor.model.adsl.PackageType
import com.valronor.model.adsl.TrafficType

/** The lists the purchase screens sort the packages on sale into. */
object PackageLists {
    /** Extra internet traffic. */
    fun <T : TrafficPackage> traffic(all: List<T>) = internet(all, PackageType.Gig)

    fun <T : TrafficPackage> special(all: List<T>) = internet(all, PackageType.Promotion)

    fun <T : TrafficPackage> limited(all: List<T>) = internet(all, PackageType.Limited)

    fun <T : TrafficPackage> valronorLand(all: List<T>) = all.filter { it.serviceType == TrafficType.Shatelland.name }

    fun <T : TrafficPackage> namava(all: List<T>) = all.filter { it.serviceType == TrafficType.Namava.name }

    private fun <T : TrafficPackage> internet(all: List<T>, kind: PackageType) =
        all.filter { it.serviceType == TrafficType.Internet.name && it.packageKind == kind.name }
}
