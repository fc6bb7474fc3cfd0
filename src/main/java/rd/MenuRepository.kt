package rd

import auth.SplashAuthRepository
import com.Valronor.myshatel.utility.enumtype.Route
import gamedata.GamePackage
import je.StaticIpPackage
import model.ChangeServiceRequest
import model.FilterOption
import model.LineInfo
import models.PromotionItem
import org.ksoap2.serialization.SoapObject
import viewmodel.ChangeServiceViewModel

/**
 * The menu's services over the provider's SOAP service, for the active account: change of
 * service, the phone line, the mobile number, static IP and game profiles. A request the service
 * turns down throws [Rejected] with the service's reason; one that can't be made, IOException.
 */
class MenuRepository(private val client: ServiceClient, private val auth: SplashAuthRepository) {
    class Rejected(message: String) : Exception(message)

    /** The price breakdown of a change of service (Rial); requestId once it is asked for. */
    data class ChangeQuote(val serviceName: String, val priceRial: Long, val discountRial: Long, val payableRial: Long, val requestId: Int = 0)

    /** A change of service asked for and not paid yet. */
    data class PendingRequest(val requestId: Int, val serviceName: String, val payableRial: Long)

    private suspend fun result(route: Route, params: Map<String, String> = emptyMap()): Any? =
        (client.call(route, auth.activeAccount(), params) as SoapObject).getProperty(0)

    private suspend fun record(route: Route, params: Map<String, String> = emptyMap()) = result(route, params) as? SoapObject ?: SoapObject("", "")

    private fun rows(result: Any?): List<SoapObject> =
        (result as? SoapObject)?.let { r -> (0 until r.propertyCount).map { r.getProperty(it) as SoapObject } }.orEmpty()

    private fun SoapObject.text(name: String) = getProperty(name).toString().let { if (it == "-") "" else it }

    private fun SoapObject.number(name: String) = text(name).toLong()

    /** Throws Rejected when the answer says the service did not do it. */
    private fun SoapObject.succeeded(): SoapObject {
        if (!text("Succeeded").toBoolean()) throw Rejected(text("Message"))
        return this
    }

    // ---- change of service ----

    suspend fun serviceFilters(): ChangeServiceViewModel.ServiceFilters {
        val options = rows(result(Route.GetChangeServiceFilters)).groupBy({ it.text("Kind") }, { FilterOption(it.text("Key"), it.text("Value")) })
        return ChangeServiceViewModel.ServiceFilters(options["speed"].orEmpty(), options["duration"].orEmpty(),
            options["usageLimit"].orEmpty(), options["nightTraffic"].orEmpty())
    }

    /** A page of the services the customer can change to that match the filters (kind to key; an empty key matches all). */
    suspend fun services(filters: Map<String, String>, firstResult: Int): List<ChangeServiceViewModel.Service> =
        rows(result(Route.GetChangeServices, filters + ("firstResult" to firstResult.toString()))).map {
            ChangeServiceViewModel.Service(it.number("Id").toInt(), it.text("Name"), it.text("Speed"), it.text("Duration"),
                it.text("UsageLimit"), it.text("NightTraffic"), it.number("PriceRial"))
        }

    suspend fun promotions(): List<PromotionItem> = rows(result(Route.GetChangeServicePromotions)).map {
        PromotionItem(it.number("Id").toInt(), it.text("Title"), it.text("Description"), it.number("ServiceId").toInt(),
            it.text("ServiceName"), it.number("DiscountPercent").toInt())
    }

    /** The terms' text and whether the customer has accepted them. */
    suspend fun terms(): Pair<String, Boolean> = record(Route.GetChangeServiceTerms).let { it.text("Text") to it.text("Accepted").toBoolean() }

    suspend fun acceptTerms() {
        result(Route.AcceptChangeServiceTerms)
    }

    suspend fun pendingRequest(): PendingRequest? = record(Route.GetChangeServiceRequest).takeIf { it.propertyCount > 0 }?.let {
        PendingRequest(it.number("RequestId").toInt(), it.text("ServiceName"), it.number("PayableRial"))
    }

    suspend fun validate(request: ChangeServiceRequest) = quote(Route.ValidateChangeServiceRequest, request)

    suspend fun submit(request: ChangeServiceRequest) = quote(Route.SubmitChangeServiceRequest, request)

    private suspend fun quote(route: Route, request: ChangeServiceRequest): ChangeQuote {
        val answer = record(route, mapOf("serviceId" to request.serviceId.toString(), "promotionId" to request.promotionId.toString())).succeeded()
        return ChangeQuote(answer.text("ServiceName"), answer.number("PriceRial"), answer.number("DiscountRial"),
            answer.number("PayableRial"), if (route == Route.SubmitChangeServiceRequest) answer.number("RequestId").toInt() else 0)
    }

    suspend fun paymentUrl(requestId: Int): String = result(Route.GetChangeServicePaymentURL, mapOf("requestId" to requestId.toString())).toString()

    // ---- line and mobile number ----

    suspend fun lineInfo(): LineInfo = record(Route.GetLineInfo).let { LineInfo(it.text("LineNumber"), it.text("ServiceName")) }

    suspend fun mobileNumber(): String = result(Route.GetMobileNumber).toString()

    /** The service's confirmation. */
    suspend fun changeMobileNumber(number: String): String =
        record(Route.ChangeMobileNumber, mapOf("mobileNumber" to number)).succeeded().text("Message")

    // ---- static IP and game profile ----

    /** The packages and the address of their terms. */
    suspend fun staticIpPackages(): Pair<List<StaticIpPackage>, String> = record(Route.GetStaticIpPackages).let { answer ->
        rows(answer.getProperty("Packages")).map { StaticIpPackage(it.number("Id").toInt(), it.text("Name"), it.number("PriceRial")) } to answer.text("TermsUrl")
    }

    suspend fun requestStaticIp(item: StaticIpPackage) {
        record(Route.RequestStaticIp, mapOf("packageId" to item.id.toString())).succeeded()
    }

    /** The profiles' rules and the profiles. */
    suspend fun gamePackages(): Pair<String, List<GamePackage>> = record(Route.GetGamePackages).let { answer ->
        answer.text("Rules") to rows(answer.getProperty("Packages")).map {
            GamePackage(it.number("Id").toInt(), it.text("Name"), it.text("Games"), it.number("PriceRial"), it.text("Active").toBoolean())
        }
    }

    suspend fun submitGameProfile(item: GamePackage) {
        record(Route.SubmitGameProfile, mapOf("packageId" to item.id.toString())).succeeded()
    }
}

/** What the screens show for a failed request: the service's reason, or that it could not be reached. */
fun failureMessage(e: Exception): rf.UiMessage =
    if (e is MenuRepository.Rejected) rf.UiMessage.Text(e.message.orEmpty()) else rf.UiMessage.UiMessageRes(com.Valronor.myshatel.R.string.problem_connection)
