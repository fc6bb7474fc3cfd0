package rd

import android.content.Context
import android.util.Base64
import auth.SplashAuthRepository
import com.Valronor.myshatel.R
import com.Valronor.myshatel.utility.enumtype.Route
import com.valronor.myshatel.model.home.TicketStatus
import com.valronor.myshatel.model.home.TicketType
import je.Attachment
import je.TicketData
import je.TicketReply
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Ticket
import org.ksoap2.serialization.SoapObject
import java.io.IOException

/**
 * The active account's tickets on the provider's service: the list (a page at a time), a ticket's
 * conversation, a reply, a new ticket and an SLA request. Failures are IOExceptions whose message
 * is the text to show.
 */
class TicketRepository(private val client: ServiceClient, private val auth: SplashAuthRepository, private val context: Context) {

    suspend fun tickets(firstResult: Int, maxResults: Int): List<Ticket> =
        rows(result(call(Route.FindTickets, mapOf("firstResult" to "$firstResult", "maxResults" to "$maxResults")))).map {
            Ticket(it.int("Id"), it.text("Title"), status(it.text("Status")), it.text("CreateDate"))
        }

    suspend fun details(ticketId: Int): TicketData {
        val ticket = result(call(Route.GetTicketDetails, mapOf("ticketId" to "$ticketId"))) as SoapObject
        val replies = rows(ticket.getProperty("Replies")).mapTo(ArrayList()) { reply ->
            TicketReply(reply.int("Id"), reply.text("Text"), reply.text("Date"), reply.int("SenderType"),
                rows(reply.getProperty("Attachments")).map { it.text("Name") })
        }
        return TicketData(ticket.int("Id"), ticket.text("Title"), replies)
    }

    suspend fun reply(ticketId: Int, text: String, attachments: List<Attachment>) {
        call(Route.AddTicketReply, mapOf("ticketId" to "$ticketId", "text" to text) + files(attachments))
    }

    /** Opens a ticket; its number. */
    suspend fun create(type: TicketType, subject: String, text: String, attachments: List<Attachment>): Int =
        result(call(Route.CreateTicket, mapOf("requestType" to "${type.requestType}", "ticketType" to type.name,
            "subject" to subject, "text" to text) + files(attachments))).toString().toInt()

    /** Asks for a service-level report of an outage between two times (dates y/M/d, times HH:mm); the ticket's number. */
    suspend fun requestSla(fromDate: String, fromTime: String, toDate: String, toTime: String, text: String): Int =
        result(call(Route.RequestSla, mapOf("fromDate" to fromDate, "fromTime" to fromTime, "toDate" to toDate,
            "toTime" to toTime, "text" to text))).toString().toInt()

    private suspend fun files(attachments: List<Attachment>) = withContext(Dispatchers.IO) {
        attachments.withIndex().flatMap { (i, attachment) ->
            listOf("AttachmentName$i" to attachment.name,
                "AttachmentData$i" to Base64.encodeToString(attachment.file.readBytes(), Base64.NO_WRAP))
        }.toMap()
    }

    private suspend fun call(route: Route, params: Map<String, String>) = serviceCall(client, auth, context, route, params)

    private fun status(name: String) = TicketStatus.values().first { it.name.trimEnd('_') == name.trimEnd('_') }
}

/** A method of the service for the active account; an IOException carries the text to show. */
internal suspend fun serviceCall(client: ServiceClient, auth: SplashAuthRepository, context: Context, route: Route,
                                 params: Map<String, String> = emptyMap()): Any? = try {
    client.call(route, auth.activeAccount() ?: throw ServiceClient.NotAuthenticatedException(), params)
} catch (e: ServiceClient.NotAuthenticatedException) {
    throw IOException(context.getString(R.string.failed_authenticate), e)
} catch (e: IOException) {
    throw IOException(context.getString(R.string.problem_connection), e)
}

/** The method's result: the first property of the answer's body. */
private fun result(body: Any?): Any = (body as SoapObject).getProperty(0)

/** The records of a list (an empty list is an empty element). */
private fun rows(list: Any?): List<SoapObject> = (list as? SoapObject)?.let { l -> (0 until l.propertyCount).map { l.getProperty(it) as SoapObject } }.orEmpty()


private fun SoapObject.int(name: String) = text(name).toInt()
