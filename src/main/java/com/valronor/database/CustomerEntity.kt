package com.valronor.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved account: one row of the CustomerEntity table (schema version 5). */
@Entity
data class CustomerEntity(
    @PrimaryKey var username: String,
    var balance: Long,
    var billedUpto: String?,
    var billingStartDate: String?,
    var cityId: Int,
    var contractStateDescription: String?,
    var contractStateId: Int,
    var corporationPartId: Int,
    var contractState: String?,
    var contractStateCategory: String?,
    var customerId: Int,
    var fullFarsiName: String?,
    var isEconomyService: Boolean,
    var lastInvoiceStartDate: String?,
    var serviceName: String?,
    var serviceRemainingDay: Int,
    var totalPeriodDay: Int,
    var rangePhone: String?,
    var token: String?,
    var isSelected: Boolean,
    var localServiceName: String?
)
