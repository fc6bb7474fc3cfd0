package com.valronor.myshatel.ui.home.ticketing.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Valronor.myshatel.R
import com.valronor.myshatel.model.home.TicketStatus
import com.valronor.myshatel.model.home.TicketType

/** Safe-Args style directions (written by hand): from the list to a ticket, and from a ticket to a new one. */
object TicketDetailsDirections {
    fun actionToTicketDetails(ticketId: Int, ticket: String, ticketTypes: TicketStatus): NavDirections =
        Direction(R.id.action_ticketListFragment_to_ticketDetailsFragment, Bundle().apply {
            putInt("ticketId", ticketId)
            putString("ticket", ticket)
            putSerializable("ticketTypes", ticketTypes)
        })

    fun toNewTicket(ticketType: TicketType): NavDirections =
        Direction(R.id.action_global_newTicketFragment, Bundle().apply { putSerializable("ticketType", ticketType) })

    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
