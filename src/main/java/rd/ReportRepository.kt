package rd

import android.content.Context
import auth.SplashAuthRepository
import com.Valronor.myshatel.R
import com.Valronor.myshatel.model.ApplicationData
import com.Valronor.myshatel.model.dto.CustomerDto
import com.Valronor.myshatel.model.dto.InvoiceDto
import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import model.FinanceItem
import org.joda.time.LocalDate
import org.ksoap2.serialization.SoapObject
import trafficreport.TrafficClassUsage
import trafficreport.TrafficTotals
import util.MessageDisplay
import java.io.IOException

/**
 * The report screens' data from the provider's service, for the active account: daily usage,
 * usage by traffic class, finance items, the last invoice and the payment page. Each call throws
 * IOException when the service can't be reached or refuses the account.
 */
class ReportRepository(private val client: ServiceClient, private val auth: SplashAuthRepository) {

    /** The usage of the days of [from, to], both included, added up. */
    suspend fun traffic(from: LocalDate, to: LocalDate): TrafficTotals {
        val days = JsonParser.getInstance().getParseUsageDailyReportWhitDate(
            client.call(Route.GetDailyReportV2, auth.activeAccount(), range(from, to)))
        return TrafficTotals(days.sumOf { it.sendKB }, days.sumOf { it.receiveKB },
            days.sumOf { it.sendUsageKB + it.receiveUsageKB })
    }

    suspend fun trafficByClass(from: LocalDate, to: LocalDate): List<TrafficClassUsage> =
        rows(client.call(Route.GetTrafficReportByClass, auth.activeAccount(), range(from, to))).map {
            TrafficClassUsage(it.getProperty("ClassName").toString(), long(it, "SendKB") + long(it, "ReceiveKB"))
        }

    suspend fun customer(): CustomerDto =
        JsonParser.getInstance().getParseCustomerInfo(client.call(Route.CustomerSummerizeInfoSOv2, auth.activeAccount()))

    suspend fun financeItems(): List<FinanceItem> =
        rows(client.call(Route.GetFinanceItems, auth.activeAccount())).map {
            FinanceItem(it.getProperty("AccountingDate").toString(), it.getProperty("Description").toString(),
                it.getProperty("InvoiceNumber").toString(), it.getProperty("PaymentNumber").toString(),
                long(it, "Amount"), long(it, "ServiceDays"))
        }

    /** The last invoice, or null when the customer has none. */
    suspend fun lastInvoice(): InvoiceDto? {
        val record = (client.call(Route.GetLastInvoice, auth.activeAccount()) as? SoapObject)
            ?.takeIf { it.propertyCount > 0 }?.getProperty(0) as? SoapObject
        if (record == null || record.propertyCount == 0) return null
        return InvoiceDto().apply {
            InvoiceNumber = record.getProperty("InvoiceNumber").toString()
            InvoiceDate = record.getProperty("InvoiceDate").toString()
            DueDate = record.getProperty("DueDate").toString()
            Discount = record.getProperty("Discount").toString()
            Total = record.getProperty("Total").toString()
            PaymentAmount = record.getProperty("PaymentAmount").toString()
            PriorDebit = record.getProperty("PriorDebit").toString()
            PriorCredit = record.getProperty("PriorCredit").toString()
        }
    }

    /** Opens the service's payment page in the browser; the message to show for it. */
    suspend fun openPaymentPage(context: Context): String = try {
        val url = JsonParser.getInstance().getParseRenewURL(client.call(Route.GetRenewURL, auth.activeAccount(),
            mapOf("RequestorAgent" to ApplicationData.appId)))
        MessageDisplay.openUrl(context, url)
        context.getString(R.string.payment_page_opened)
    } catch (e: IOException) {
        context.getString(R.string.problem_connection)
    }

    private fun range(from: LocalDate, to: LocalDate) =
        mapOf("fromDate" to from.toString("yyyy/M/d"), "toDate" to to.toString("yyyy/M/d"))

    /** The records of a list answer (an empty list answers no records). */
    private fun rows(result: Any?): List<SoapObject> {
        val list = (result as? SoapObject)?.takeIf { it.propertyCount > 0 }?.getProperty(0) as? SoapObject
            ?: return emptyList()
        return (0 until list.propertyCount).mapNotNull { list.getProperty(it) as? SoapObject }
    }

    private fun long(record: SoapObject, name: String) = record.getProperty(name).toString().toLong()
}
