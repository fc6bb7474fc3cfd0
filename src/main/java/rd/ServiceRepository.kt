package rd

import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import ge.DataResult
import ie.ActiveTraffic
import pd.AccountManager

/** What is left of the service's traffic. */
class ServiceRepository(private val client: ServiceClient, private val accounts: AccountManager) {
    /** The current packages, of every domain, that still have credit. */
    suspend fun getServiceTraffic(): DataResult<List<ActiveTraffic>> = serviceResult {
        val account = accounts.account()
        JsonParser.getInstance().getParseCurrentTrafficPackages(account, client.call(Route.FindCurrentTrafficPackages, account))
            .filter { it.creditKB > it.usageKB }
            .map { ActiveTraffic(it.creditKB, it.usageKB, it.trafficPackageTypeId.toLong()) }
    }
}
