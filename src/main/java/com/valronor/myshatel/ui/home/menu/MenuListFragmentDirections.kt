package com.valronor.myshatel.ui.home.menu

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.Valronor.myshatel.R
import com.valronor.myshatel.model.home.TicketType

/** Safe-Args style directions of the menu (written by hand, no plugin here). */
class MenuListFragmentDirections private constructor() {
    companion object {
        fun actionToNewTicket(ticketType: TicketType): NavDirections = object : NavDirections {
            override val actionId = R.id.action_menuListFragment_to_newTicketFragment
            override val arguments = Bundle().apply { putSerializable("ticketType", ticketType) }
        }

        fun actionToNetworkManagement(): NavDirections = ActionOnlyNavDirections(R.id.action_menuListFragment_to_networkManagementFragment)

        /** A new ticket of no particular kind: the new-ticket screen without a ticket type. */
        fun actionToGeneralTicket(): NavDirections = ActionOnlyNavDirections(R.id.action_menuListFragment_to_generalTicket)
    }
}
