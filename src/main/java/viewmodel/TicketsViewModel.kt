package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import id.EventPublisher
import id.TicketCreatedEvent
import kotlinx.coroutines.flow.Flow
import model.Ticket
import rd.TicketRepository
import java.io.IOException

/** The account's tickets, newest first, a page at a time; a new ticket reloads the list. */
class TicketsViewModel(private val repository: TicketRepository) : ViewModel() {
    private var source: TicketPagingSource? = null

    val tickets: Flow<PagingData<Ticket>> = Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
        TicketPagingSource(repository).also { source = it }
    }.flow.cachedIn(viewModelScope)

    private val onEvent: (Any) -> Unit = { if (it is TicketCreatedEvent) source?.invalidate() }

    init {
        EventPublisher.getInstance().subscribe(onEvent)
    }

    override fun onCleared() {
        EventPublisher.getInstance().unsubscribe(onEvent)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}

/** Pages keyed by the first ticket's position in the list. */
class TicketPagingSource(private val repository: TicketRepository) : PagingSource<Int, Ticket>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Ticket> {
        val first = params.key ?: 0
        return try {
            val tickets = repository.tickets(first, params.loadSize)
            LoadResult.Page(tickets, null, if (tickets.size < params.loadSize) null else first + tickets.size)
        } catch (e: IOException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Ticket>): Int? = null
}
