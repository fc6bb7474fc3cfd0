package rd

import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import versioning.AppVersion
import java.io.IOException

/** What the provider's service tells about the app itself. */
class InfoRepository(private val client: ServiceClient) {
    /** The version the service announces (asked without an account), or null when it can't be reached. */
    suspend fun appVersion(): AppVersion? = try {
        AppVersion.parse(JsonParser.getInstance().getParseCurrentMobileAppVersion(client.call(Route.GetCurrentMobileAppVersion, null)))
    } catch (e: IOException) {
        null
    }
}
