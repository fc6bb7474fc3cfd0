package je

/** A ticket's conversation: its number, its subject and the messages, the opening one first. */
data class TicketData(val id: Int, val text: String, val replies: MutableList<TicketReply>)

/** One message of a ticket; senderType is the ordinal of TicketReplySenderType (Other, Me). */
data class TicketReply(
    val id: Int,
    val text: String,
    val date: String,
    val senderType: Int,
    val attachments: List<String> = emptyList()
)
