package model

import com.valronor.myshatel.model.home.TicketStatus

/** A row of the ticket list: the ticket's number, subject, status and the time it was opened (ISO). */
data class Ticket(val id: Int, val title: String, val status: TicketStatus, val date: String)
