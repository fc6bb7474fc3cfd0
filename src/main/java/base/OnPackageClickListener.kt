package base

import model.TrafficPackage

/** Told which package of a list the user picked. */
fun interface OnPackageClickListener {
    fun onPackageClick(packages: TrafficPackage)
}
