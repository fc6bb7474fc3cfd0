package rd

import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import ge.DataResult
import ie.ActiveTraffic
import model.TrafficPackage
import pd.AccountManager

/** The service's traffic: its current packages, the packages on sale, and buying one. */
class TrafficRepository(private val client: ServiceClient, private val accounts: AccountManager) {
    /** The current packages of the internet domain (the first one listed, as the older client takes it). */
    suspend fun getActiveTraffic(): DataResult<List<ActiveTraffic>> = serviceResult {
        val account = accounts.account()
        val response = client.call(Route.FindCurrentTrafficPackages, account)
        val parser = JsonParser.getInstance()
        val packages = synchronized(parser) { parser.getParseCurrentTrafficPackages(account, response) }
        val internet = packages.firstOrNull()?.trafficDomainId
        packages.filter { it.trafficDomainId == internet }
            .map { ActiveTraffic(it.creditKB, it.usageKB, it.trafficPackageTypeId.toLong()) }
    }

    suspend fun getTrafficPackages(): DataResult<List<TrafficPackage>> = serviceResult {
        client.call(Route.FindPurchasablePackages, accounts.account()).records().map {
            TrafficPackage(it.long("Id"), it.text("Title"), it.text("ServiceType"), it.text("PackageKind"),
                it.text("VolumeGB").toInt(), it.text("Days").toInt(), it.long("Price"))
        }
    }

    /** The store's payment page for the package. */
    suspend fun purchasePackage(packageId: Long): DataResult<String> = serviceResult {
        JsonParser.getInstance().getParsePurchaseGigURL(client.call(Route.PurchasePackage, accounts.account(),
            mapOf("TrafficPackageId" to packageId.toString())))
    }
}
