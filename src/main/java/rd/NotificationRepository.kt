package rd

import android.content.Context
import auth.SplashAuthRepository
import com.Valronor.myshatel.parsers.JsonParser
import com.Valronor.myshatel.utility.enumtype.Route
import model.NotificationItem

/** The provider's messages shown now (FindTopNotifications), newest first. */
class NotificationRepository(private val client: ServiceClient, private val auth: SplashAuthRepository, private val context: Context) {
    suspend fun notifications(): List<NotificationItem> =
        JsonParser.getInstance().getParseTopNotifications(serviceCall(client, auth, context, Route.FindTopNotifications))
            .map { NotificationItem(it.name, it.content, it.fromDate) }
}
