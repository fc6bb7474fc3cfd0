package vg

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valronor.myshatel.model.home.TicketStatus

/** Safe-Args style arguments of the ticket details (written by hand): the ticket's number, subject and status. */
data class TicketDetailsFragmentArgs(val ticketId: Int, val ticket: String, val ticketTypes: TicketStatus) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = TicketDetailsFragmentArgs(bundle.getInt("ticketId"),
            bundle.getString("ticket").orEmpty(), bundle.getSerializable("ticketTypes") as TicketStatus)
    }
}
