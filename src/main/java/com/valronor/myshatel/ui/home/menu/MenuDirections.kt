package com.valronor.myshatel.ui.home.menu

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Valronor.myshatel.R
import com.valronor.myshatel.model.home.TicketType

/** Safe-Args style directions (written by hand, no plugin here): a new ticket of the given type, from anywhere in the graph. */
object MenuDirections {
    fun ticketDirections(ticketType: TicketType): NavDirections = object : NavDirections {
        override val actionId = R.id.action_global_newTicketFragment
        override val arguments = Bundle().apply { putSerializable("ticketType", ticketType) }
    }
}
