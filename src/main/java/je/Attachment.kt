package je

import java.io.File

/** A file picked for a ticket or a reply: its name, its size in bytes and its copy in the app's cache. */
data class Attachment(val name: String, val size: Long, val file: File)

/** The ticket details' name for an attachment. */
typealias TicketAttachment = Attachment
