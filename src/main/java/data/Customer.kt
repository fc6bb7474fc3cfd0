package data

import com.valronor.database.CustomerEntity

/**
 * A signed-in account as the account screens show it: its title is the name given to it in the
 * app (localServiceName), else its service's name; the active one is the session's.
 */
data class Customer(
    val customerId: Int,
    val username: String?,
    var title: String?,
    val fullName: String?,
    val isActive: Boolean
) {
    companion object {
        fun of(entity: CustomerEntity) = Customer(
            entity.customerId, entity.username, entity.localServiceName ?: entity.serviceName,
            entity.fullFarsiName, entity.isSelected
        )
    }
}
