package di

import com.valronor.myshatel.model.home.TicketStatus
import com.valronor.myshatel.model.home.TicketType
import com.valronor.myshatel.ui.home.notification.NotificationCenterViewModel
import com.valronor.myshatel.ui.home.ticketing.details.TicketDetailsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import rd.NotificationRepository
import rd.TicketRepository
import viewmodel.TicketsViewModel
import wg.NewTicketViewModel
import xg.SlaViewModel

/** Tickets (list, details, new, SLA) and the notification center. */
val ticketsModule = module {
    single { TicketRepository(get(), get(), androidContext()) }
    single { NotificationRepository(get(), get(), androidContext()) }
    viewModel { TicketsViewModel(get()) }
    viewModel { (ticketId: Int, ticket: String, status: TicketStatus) -> TicketDetailsViewModel(ticketId, ticket, status, get()) }
    viewModel { (ticketType: TicketType) -> NewTicketViewModel(ticketType, get()) }
    viewModel { SlaViewModel(get()) }
    viewModel { NotificationCenterViewModel(get()) }
}
