package session

import auth.SplashAuthRepository
import com.valronor.database.CustomerEntity
import com.valronor.database.MyValronorDatabase
import ei.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The signed-in accounts (rows of the database) for the account screens, and which of them is
 * the session's: the active row is selected and its token and customer id are the session's
 * "userToken" and "activeSubject", as SplashAuthRepository keeps them.
 */
class SessionManager(private val database: MyValronorDatabase) {
    private val dao get() = database.customerDao()

    suspend fun customers(): List<CustomerEntity> = withContext(Dispatchers.IO) { dao.customers }

    /** Makes the account the session's; false when it is gone or has no token to sign in with. */
    suspend fun switchTo(customerId: Int): Boolean = withContext(Dispatchers.IO) {
        val customer = dao.getCustomer(customerId)
        if (customer?.token == null) false else {
            select(customer)
            true
        }
    }

    /** Gives the account a name of the user's; null gives it back its service's name. */
    suspend fun rename(customerId: Int, name: String?) = withContext(Dispatchers.IO) {
        dao.getCustomer(customerId)?.let {
            it.localServiceName = name
            dao.update(it)
        }
    }

    suspend fun delete(customerId: Int) = withContext(Dispatchers.IO) {
        dao.getCustomer(customerId)?.let { dao.delete(it) }
    }

    // updated in place, so the accounts keep their order
    private fun select(customer: CustomerEntity) {
        dao.clearSelection()
        customer.isSelected = true
        dao.update(customer)
        PreferenceStore.putString(SplashAuthRepository.TOKEN, customer.token)
        PreferenceStore.putString(SplashAuthRepository.SUBJECT, customer.customerId.toString())
    }

    companion object {
        /** Signs out: the session's token and subject are dropped. */
        fun clear() {
            PreferenceStore.remove(SplashAuthRepository.TOKEN)
            PreferenceStore.remove(SplashAuthRepository.SUBJECT)
        }

        /** Makes the account of this user name the session's; the caller restarts the app next, so this waits for it. */
        fun setCurrentUser(username: String) {
            val manager: SessionManager = GlobalContext.get().get()
            runBlocking(Dispatchers.IO) {
                manager.dao.customers.firstOrNull { it.username == username }?.let { manager.select(it) }
            }
        }
    }
}
