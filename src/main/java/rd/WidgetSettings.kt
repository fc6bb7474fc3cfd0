package rd

import auth.SplashAuthRepository
import com.Valronor.myshatel.model.dto.UserAccountDto
import com.valronor.database.MyValronorDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What a home-screen widget knows of its contract (the customer id that the configure screen maps
 * to the widget's id in PreferenceStore): the signed-in account, a row of the database, whose
 * credentials fetch the contract's figures.
 */
class WidgetSettings(private val database: MyValronorDatabase) {
    /** The contract's account, or null when it is not (or no longer) signed in on this device. */
    suspend fun account(contractId: String): UserAccountDto? {
        val customerId = contractId.toIntOrNull() ?: return null
        val token = withContext(Dispatchers.IO) { database.customerDao().getCustomer(customerId) }?.token
        return token?.let { SplashAuthRepository.account(it) }
    }
}
