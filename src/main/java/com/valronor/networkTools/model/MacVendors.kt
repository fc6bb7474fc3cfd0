package com.valronor.networkTools.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A vendor of network cards: the three-octet prefix of their MAC addresses ("00:1C:B3"). */
@Entity(tableName = "MacVendors")
data class MacVendors(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val prefix: String,
    val vendor: String
)
