package ze

import base.OnPackageClickListener
import com.Valronor.myshatel.R
import model.TrafficPackage

/** The extra-traffic packages, as cards of the two-column grid. */
class TrafficAdapter(data: List<TrafficPackage>, listener: OnPackageClickListener) :
    PackageListAdapter<TrafficPackage>(data, R.layout.item_purchase_package_grid, { it }, listener::onPackageClick)

/** The special (promotion) packages. */
class SpecialTrafficAdapter(data: List<TrafficPackage>, listener: OnPackageClickListener) :
    PackageListAdapter<TrafficPackage>(data, R.layout.item_purchase_package, { it }, listener::onPackageClick)

/** The ValronorLand traffic packages. */
class ValronorLandAdapter(data: List<TrafficPackage>, listener: OnPackageClickListener) :
    PackageListAdapter<TrafficPackage>(data, R.layout.item_purchase_package, { it }, listener::onPackageClick)

/** The limited (short-term) traffic packages. */
class LimitedTrafficAdapter(data: List<TrafficPackage>, listener: OnPackageClickListener) :
    PackageListAdapter<TrafficPackage>(data, R.layout.item_purchase_package, { it }, listener::onPackageClick)
