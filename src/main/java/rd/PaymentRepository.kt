package rd

import com.Valronor.myshatel.model.ApplicationData
import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import ge.DataResult
import pd.AccountManager

/** How the customer pays to extend the service: the store's renew page, or the USSD code of the payment serial. */
class PaymentRepository(private val client: ServiceClient, private val accounts: AccountManager) {
    suspend fun getPaymentUrl(): DataResult<String> = serviceResult {
        JsonParser.getInstance().getParseRenewURL(
            client.call(Route.GetRenewURL, accounts.account(), mapOf("RequestorAgent" to ApplicationData.appId)))
    }

    /** The payment serial closed with "#", as the older client dials it. */
    suspend fun getPaymentUssdUrl(): DataResult<String> = serviceResult {
        client.call(Route.GetMobilePaymentNumber, accounts.account()).value() + "#"
    }
}
