package model

import com.valronor.database.CustomerEntity

/**
 * A signed-in account in the account switcher. The service keeps no pictures of these accounts,
 * so pictureUrl stays null.
 */
data class AccountItem(
    val id: Int,
    val fullName: String?,
    val systemId: String?,
    val displayName: String,
    val serviceNumber: String,
    val pictureUrl: String?,
    val subject: String,
    val isSelected: Boolean
) {
    companion object {
        fun of(entity: CustomerEntity) = AccountItem(
            id = entity.customerId,
            fullName = entity.fullFarsiName,
            systemId = entity.customerId.toString(),
            displayName = entity.localServiceName ?: entity.serviceName ?: entity.username,
            serviceNumber = entity.username,
            pictureUrl = null,
            subject = entity.customerId.toString(),
            isSelected = entity.isSelected
        )
    }
}
