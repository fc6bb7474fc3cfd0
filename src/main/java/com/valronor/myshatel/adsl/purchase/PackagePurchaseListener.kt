package com.valronor.myshatel.adsl.purchase

import com.valronor.myshatel.data.purchase.model.PurchasePackage

/** Told which package of a purchase list the user picked. */
fun interface PackagePurchaseListener {
    fun onPackageSelected(packages: PurchasePackage)
}
