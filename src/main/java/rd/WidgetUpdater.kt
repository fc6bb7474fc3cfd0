package rd

import com.Valronor.myshatel.model.dto.UserAccountDto
import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import com.Valronor.myshatel.utility.enumtype.TrafficPackageType
import com.Valronor.myshatel.utility.tools.CalendarTool
import com.Valronor.myshatel.utility.tools.TrafficTools
import java.text.DecimalFormat
import java.util.Date

/** Fetches the figures that a home-screen widget shows for a contract, from the provider's service. */
class WidgetUpdater(private val client: ServiceClient) {
    /** The customer's summary; for an economy service also its internet traffic (null when it has no package). */
    class Figures(
        val contractId: String,
        val serviceName: String?,
        val isEconomy: Boolean,
        val remainingDays: Int,
        val billedUpto: String?,
        val internet: Traffic?
    )

    /** The current packages of the first traffic domain (internet), summed as the old widget sums them: extra-usage packages apart. */
    class Traffic(val usageKB: Long, val creditKB: Long, val expiration: Date?) {
        val percent get() = TrafficTools.getPercentTraffic(usageKB.toString(), creditKB.toString())
        val remainingGb: String get() = TrafficTools.getRemainTraffic(usageKB.toString(), creditKB.toString())
        val totalGb: String get() = DecimalFormat("##.##").format(creditKB / 1048576.0)
        /** The earliest expiration, e.g. "25 آذر 1405"; "" when none is known. */
        val expirationDate: String get() = CalendarTool().let { it.getDateWithMonthStringFormat(it.GregorianToShamsi(expiration)) }
    }

    /** Throws IOException (ServiceClient.NotAuthenticatedException for refused credentials) when the service can't answer. */
    suspend fun figures(account: UserAccountDto): Figures {
        val parser = JsonParser.getInstance()
        val customer = parser.getParseCustomerInfo(client.call(Route.CustomerSummerizeInfoSOv2, account))
        val internet = if (!customer.isEconomyService) null else
            parser.getParseCurrentTrafficPackages(account, client.call(Route.FindCurrentTrafficPackages, account))
                .filter { it.trafficPackageTypeId != TrafficPackageType.ExtraUsage.value }
                .groupBy { it.trafficDomainId }.minByOrNull { it.key }?.value
                ?.let { p -> Traffic(p.sumOf { it.usageKB }, p.sumOf { it.creditKB }, p.mapNotNull { it.expirationDate }.minOrNull()) }
        return Figures(account.customerId, customer.serviceName, customer.isEconomyService,
            customer.serviceRemainingDay, customer.billedUpto, internet)
    }
}
