package com.valronor.myshatel.adsl.purchase.adapter

import android.content.Context
import com.Valronor.myshatel.R
import com.valronor.myshatel.adsl.purchase.PackagePurchaseListener
import com.valronor.myshatel.data.purchase.model.PurchasePackage
import ze.PackageListAdapter

// The lists of AdslTrafficPurchaseActivity. Each is given the screen as context; the rows are
// inflated from the list's own.

/** The extra-traffic packages, as cards of the two-column grid. */
class TrafficAdapter(packages: List<PurchasePackage>, context: Context, listener: PackagePurchaseListener) :
    PackageListAdapter<PurchasePackage>(packages, R.layout.item_purchase_package_grid, PurchasePackage::info, listener::onPackageSelected)

/** The special (promotion) packages. */
class SpecialTrafficAdapter(packages: List<PurchasePackage>, context: Context, listener: PackagePurchaseListener) :
    PackageListAdapter<PurchasePackage>(packages, R.layout.item_purchase_package, PurchasePackage::info, listener::onPackageSelected)

/** The ValronorLand traffic packages. */
class ShatellandAdapter(packages: List<PurchasePackage>, context: Context, listener: PackagePurchaseListener) :
    PackageListAdapter<PurchasePackage>(packages, R.layout.item_purchase_package, PurchasePackage::info, listener::onPackageSelected)
