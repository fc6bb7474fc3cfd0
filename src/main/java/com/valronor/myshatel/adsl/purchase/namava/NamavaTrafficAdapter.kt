package com.valronor.myshatel.adsl.purchase.namava

import android.content.Context
import com.Valronor.myshatel.R
import com.valronor.myshatel.adsl.purchase.PackagePurchaseListener
import com.valronor.myshatel.data.purchase.model.PurchasePackage
import ze.PackageListAdapter

/** The Namava packages on sale; given the screen as context, the rows are inflated from the list's own. */
class NamavaTrafficAdapter(packages: List<PurchasePackage>, context: Context, listener: PackagePurchaseListener) :
    PackageListAdapter<PurchasePackage>(packages, R.layout.item_purchase_package, PurchasePackage::info, listener::onPackageSelected)
