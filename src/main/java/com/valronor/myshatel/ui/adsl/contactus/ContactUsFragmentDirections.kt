package com.valronor.myshatel.ui.adsl.contactus

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.Valronor.myshatel.R
import com.valronor.myshatel.model.home.TicketType

/** Safe-Args style directions of the contact screen (written by hand, no plugin here). */
class ContactUsFragmentDirections private constructor() {
    companion object {
        /** A new ticket of this type. */
        fun actionToSendTicket(ticketType: TicketType): NavDirections = object : NavDirections {
            override val actionId = R.id.action_to_send_ticket
            override val arguments = Bundle().apply { putSerializable("ticketType", ticketType) }
        }

        /** The general tickets: the ticket list. */
        fun actionToGeneralTicket(): NavDirections = ActionOnlyNavDirections(R.id.action_to_general_ticket)
    }
}
