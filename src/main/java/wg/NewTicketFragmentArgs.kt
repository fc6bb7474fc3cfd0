package wg

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valronor.myshatel.model.home.TicketType

/** Safe-Args style arguments of a new ticket (written by hand): its type. */
data class NewTicketFragmentArgs(val ticketType: TicketType) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = NewTicketFragmentArgs(bundle.getSerializable("ticketType") as TicketType)
    }
}
