package rd

import com.Valronor.myshatel.utility.enumtype.Route
import ge.DataResult
import ie.CustomerAccount
import ie.ServiceInfo
import pd.AccountManager
import java.io.IOException

/** The signed-in customer's contract (GetCustomerContractState); its service goes to the AccountManager. */
class CustomerRepository(private val client: ServiceClient, private val accounts: AccountManager) {
    suspend fun getCustomer(): DataResult<CustomerAccount> = serviceResult {
        val r = client.call(Route.GetCustomerContractState, accounts.account()).record()
            ?: throw IOException("no contract")
        val service = ServiceInfo(r.text("ServiceId").toInt(), r.text("ServiceName"),
            r.text("ServiceLocalName"), r.text("ServiceDisplayName"))
        accounts.updateServiceInfo(service)
        CustomerAccount(r.text("CustomerId").toInt(), r.text("ContractState"), r.text("ContractStateCategory"),
            r.text("ContractStateDescription"), r.text("TotalPeriod").toInt(), r.text("RemainPeriod").toInt(),
            r.text("IsVisibleInApp").toBoolean(), service)
    }
}
