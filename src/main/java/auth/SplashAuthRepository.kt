package auth

import android.util.Base64
import androidx.lifecycle.LiveData
import com.Valronor.myshatel.R
import com.Valronor.myshatel.model.dto.CustomerDto
import com.Valronor.myshatel.model.dto.UserAccountDto
import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import com.valronor.database.CustomerEntity
import com.valronor.database.MyValronorDatabase
import com.valronor.myshatel.core.MyValronorApplication
import ei.PreferenceStore
import kf.MessageLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rd.ServiceClient
import rf.UiMessage
import java.io.IOException

/**
 * The newer generations' session. The provider's service signs a customer in with the customer
 * id and password (HTTP Basic): the session's token is that credential, its subject the customer
 * id. Both are kept in PreferenceStore ("userToken", "activeSubject"); each signed-in account is a
 * row of the database, the active one selected.
 */
class SplashAuthRepository(
    private val client: ServiceClient,
    private val database: MyValronorDatabase,
    private val preferences: PreferenceStore
) {
    private val sessionState = MessageLiveData<Boolean>()
    private val error = MessageLiveData<UiMessage>()

    val sessionStateLiveData: LiveData<Boolean> get() = sessionState
    val errorLiveData: LiveData<UiMessage> get() = error

    /** The active account's credentials, or null when nobody is signed in. */
    fun activeAccount(): UserAccountDto? = preferences.getString(TOKEN)?.let { account(it) }

    /** A token with no subject: the service names the subject (the token's customer), then onChecked runs. */
    fun checkSession(onChecked: () -> Unit) {
        MyValronorApplication.getApplicationScope().launch {
            val failure = signIn(preferences.getString(TOKEN).orEmpty())
            if (failure != null) {
                // a token the service refuses is dropped; a service that can't be reached keeps it
                if ((failure as UiMessage.UiMessageRes).resId == R.string.failed_authenticate) preferences.remove(TOKEN)
                error.value = failure
            }
            onChecked()
        }
    }

    /** Makes the signed-in account of this subject (customer id) the active one. */
    fun saveSubject(subject: String) {
        MyValronorApplication.getApplicationScope().launch {
            val customer = withContext(Dispatchers.IO) { database.customerDao().getCustomer(subject.toIntOrNull() ?: -1) }
            if (customer?.token == null) {
                error.value = UiMessage.UiMessageRes(R.string.failed_authenticate)
            } else {
                withContext(Dispatchers.IO) { select(customer) }
                sessionState.value = true
            }
        }
    }

    /** Signs the customer in; null when done, else what went wrong. */
    suspend fun login(customerId: String, password: String): UiMessage? =
        signIn(UserAccountDto().apply { this.customerId = customerId; this.password = password })

    /** Signs in with a token that the account service handed over. */
    suspend fun signIn(token: String): UiMessage? {
        val account = account(token) ?: return UiMessage.UiMessageRes(R.string.failed_authenticate)
        return signIn(account)
    }

    private suspend fun signIn(account: UserAccountDto): UiMessage? = fetch(account) { info ->
        select(keep(entity(info, token(account))))
    }

    /** The active account's data fetched again into its row; the session stays as it is. */
    suspend fun refresh(): UiMessage? {
        val account = activeAccount() ?: return null
        return fetch(account) { info ->
            val row = keep(entity(info, token(account)))
            if (database.customerDao().getCustomer(row.customerId) != null) database.customerDao().update(row)
        }
    }

    /** Checks the account with the service and hands its data to store (off the main thread). */
    private suspend fun fetch(account: UserAccountDto, store: (CustomerDto) -> Unit): UiMessage? = try {
        client.call(Route.Authenticate, account)
        val info = JsonParser.getInstance().getParseCustomerInfo(client.call(Route.CustomerSummerizeInfoSOv2, account))
        withContext(Dispatchers.IO) { store(info) }
        null
    } catch (e: ServiceClient.NotAuthenticatedException) {
        UiMessage.UiMessageRes(R.string.failed_authenticate)
    } catch (e: IOException) {
        UiMessage.UiMessageRes(R.string.problem_connection)
    }

    /** The new data with what the app keeps of its own in the account's row (selection, name). */
    private fun keep(row: CustomerEntity): CustomerEntity {
        database.customerDao().getCustomer(row.customerId)?.let {
            row.isSelected = it.isSelected
            row.localServiceName = it.localServiceName
        }
        return row
    }

    private fun select(customer: CustomerEntity) {
        val dao = database.customerDao()
        val stored = dao.getCustomer(customer.customerId)
        dao.clearSelection()
        customer.isSelected = true
        // a row that stays is updated in place, so the accounts keep their order
        if (stored != null && stored.username == customer.username) dao.update(customer) else {
            stored?.let { dao.delete(it) }
            dao.insert(customer)
        }
        preferences.putString(TOKEN, customer.token)
        preferences.putString(SUBJECT, customer.customerId.toString())
    }

    private fun entity(info: CustomerDto, token: String) = CustomerEntity(
        username = info.username?.takeIf { it.isNotEmpty() } ?: info.customerId,
        balance = info.balance,
        billedUpto = info.billedUpto,
        billingStartDate = null,
        cityId = info.cityId,
        contractStateDescription = info.contractStateDescription,
        contractStateId = info.contractStateId,
        corporationPartId = info.corporationPartId,
        contractState = null,
        contractStateCategory = null,
        customerId = info.customerId.toInt(),
        fullFarsiName = info.fullFarsiName,
        isEconomyService = info.isEconomyService,
        lastInvoiceStartDate = null,
        serviceName = info.serviceName,
        serviceRemainingDay = info.serviceRemainingDay,
        totalPeriodDay = 0,
        rangePhone = null,
        token = token,
        isSelected = false,
        localServiceName = null
    )

    companion object {
        const val TOKEN = "userToken"
        const val SUBJECT = "activeSubject"

        /** The service's credential for the account: Base64 of "customerId:password". */
        fun token(account: UserAccountDto): String =
            Base64.encodeToString("${account.customerId}:${account.password}".toByteArray(), Base64.NO_WRAP)

        /** The account that a token names (customer id and password), or null for a token that is none. */
        fun account(token: String): UserAccountDto? {
            val pair = try {
                String(Base64.decode(token, Base64.NO_WRAP)).split(":", limit = 2)
            } catch (e: IllegalArgumentException) {
                return null
            }
            if (pair.size != 2 || pair[0].isEmpty()) return null
            return UserAccountDto().apply { customerId = pair[0]; password = pair[1] }
        }
    }
}
