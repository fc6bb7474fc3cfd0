package rd

import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import versioning.AppVersion
import ge.DataResult
import java.io.IOException
import model.Promotion

/** What the provider's service tells about the app itself. */
class InfoRepository(private val client: ServiceClient) {
    /** The version the service announces (asked without an account), or null when it can't be reached. */
    suspend fun appVersion(): AppVersion? = try {
        AppVersion.parse(JsonParser.getInstance().getParseCurrentMobileAppVersion(client.call(Route.GetCurrentMobileAppVersion, null)))
    } catch (e: IOException) {
        null
    }

    /** The promotions of the dashboard's carousel (asked without an account). */
    suspend fun getSliders(): DataResult<List<Promotion>> = serviceResult {
        client.call(Route.GetSliders, null).records().map {
            Promotion(it.long("Id"), it.text("Title"), it.text("ImageUrl"), it.text("LinkUrl"))
        }
    }
}
