package base

import model.TrafficPackage

/** Told when the user picks a traffic package to buy. */
interface OnPackageClickListener {
    fun onPackageClick(pkg: TrafficPackage)
}
