package com.valronor.myshatel.data.purchase.model

import model.TrafficPackage

/** The middle generation's name for a package on sale. */
class PurchasePackage(p: TrafficPackage) :
    TrafficPackage(p.id, p.title, p.serviceType, p.packageKind, p.trafficKB, p.durationDays, p.price)
