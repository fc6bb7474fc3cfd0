package rd

import com.Valronor.myshatel.model.dto.UserAccountDto
import com.Valronor.myshatel.service.webservice.BaseMyValronorService
import com.Valronor.myshatel.utility.enumtype.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The newer generations' way to the provider's SOAP service: one method of Route, called through
 * the old generation's BaseMyValronorService with the account's credentials, off the main thread.
 */
class ServiceClient {
    /** The answer's body; throws NotAuthenticatedException on HTTP 403 and IOException when the service can't be reached. */
    suspend fun call(route: Route, account: UserAccountDto?, params: Map<String, String> = emptyMap()): Any? =
        withContext(Dispatchers.IO) {
            try {
                BaseMyValronorService().executeService(route.soapAction, route.methodName,
                    account ?: UserAccountDto(), LinkedHashMap(params))
            } catch (e: IOException) {
                // as BaseMyValronorService tells rejected credentials from other failures
                throw if (e.toString().contains("403")) NotAuthenticatedException() else e
            } catch (e: Exception) {
                throw IOException(e)
            }
        }

    class NotAuthenticatedException : IOException("not authenticated")
}
