package adapter

import base.OnPackageClickListener
import com.Valronor.myshatel.R
import model.TrafficPackage
import ze.PackageListAdapter

/** The Namava packages on sale. */
class PackagesAdapter(packages: List<TrafficPackage>, listener: OnPackageClickListener) :
    PackageListAdapter<TrafficPackage>(packages, R.layout.item_purchase_package, { it }, listener::onPackageClick)
