package rd

import auth.SplashAuthRepository
import com.Valronor.myshatel.model.dto.TrafficPackageDto
import com.Valronor.myshatel.model.dto.UserAccountDto
import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route

/**
 * The active account's traffic packages from the provider's service: the current ones and the
 * expired ones, a page at a time. Both throw IOException when the call fails.
 */
class TrafficPackagesRepository(private val client: ServiceClient, private val auth: SplashAuthRepository) {
    /** The packages in use now (FindCurrentTrafficPackages). */
    suspend fun active(): List<TrafficPackageDto> {
        val account = auth.activeAccount()
        return parse(account, client.call(Route.FindCurrentTrafficPackages, account))
    }

    /**
     * One page of the expired packages, newest first; page counts from 0, as the service pages
     * them. A page past the last one is empty.
     */
    suspend fun expired(page: Int): List<TrafficPackageDto> {
        val account = auth.activeAccount()
        return parse(account, client.call(Route.FindExpiredTrafficPackagesFromAAA, account, mapOf("firstResult" to page.toString())))
    }

    // Expired packages are the same records as current ones; the current packages' parser takes
    // the customer id from the account given (the expired one reads the old screens' global
    // account). The parser keeps the answer in a field, so one parse at a time.
    private fun parse(account: UserAccountDto?, answer: Any?): List<TrafficPackageDto> {
        val parser = JsonParser.getInstance()
        return synchronized(parser) { parser.getParseCurrentTrafficPackages(account, answer) }
    }
}
