package rd

import auth.SplashAuthRepository
import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import model.TrafficPackage
import org.ksoap2.serialization.SoapObject

/**
 * The packages the provider sells to the active account and their purchase, through its SOAP
 * service. Both throw IOException when the call fails (ServiceErrors tells the user why).
 */
class PurchaseRepository(private val client: ServiceClient, private val auth: SplashAuthRepository) {
    /** The packages on sale to the active account, in the service's order. */
    suspend fun packages(): List<TrafficPackage> {
        val answer = client.call(Route.FindPurchasablePackages, auth.activeAccount()) as SoapObject
        if (answer.propertyCount == 0) return emptyList()
        val rows = answer.getProperty(0) as SoapObject
        return (0 until rows.propertyCount).map { i ->
            val row = rows.getProperty(i) as SoapObject
            fun text(name: String) = row.getProperty(name).toString()
            TrafficPackage(text("Id").toLong(), text("Title"), text("ServiceType"), text("PackageKind"),
                text("VolumeGB").toInt(), text("Days").toInt(), text("Price").toLong())
        }
    }

    /** Orders the package for the active account; the address of the order's payment page. */
    suspend fun purchase(packageId: Long): String {
        val answer = client.call(Route.PurchasePackage, auth.activeAccount(), mapOf("TrafficPackageId" to packageId.toString()))
        val parser = JsonParser.getInstance()
        return synchronized(parser) { parser.getParsePurchaseGigURL(answer) }
    }
}
