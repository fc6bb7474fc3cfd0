package com.valronor.myshatel.data.purchase.model

import model.TrafficPackage

/** The middle generation's name for a package on sale. */
class PurchasePackage(val info: TrafficPackage) {
    val id: Long get() = info.id
}
