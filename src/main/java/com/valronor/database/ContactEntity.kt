package com.valronor.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The provider's contact details: one row of the ContactEntity table. */
@Entity
data class ContactEntity(
    @PrimaryKey var id: Int,
    var csEmail: String?,
    var csPhone: String?,
    var saleChatURLField: String?,
    var saleEmail: String?,
    var salePhone: String?,
    var technicalChatURlField: String?
)
