package viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import com.valronor.model.home.ChangeServiceAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.MessageLiveData
import model.ChangeServiceRequest
import model.FilterOption
import models.PromotionItem
import rd.MenuRepository
import rd.failureMessage
import resource.Resource
import rf.UiMessage

/**
 * The change of service, shared by the screens of change_service_navigation: the services the
 * customer can change to (filtered, paged), the promotions, and the request being made (its price
 * checked, then asked for; while it is unpaid the screen leads to its payment).
 */
class ChangeServiceViewModel(private val repository: MenuRepository) : ViewModel() {
    /** What the submit sheet shows (a [ChangeServiceUiState]). */
    interface UiState

    @JvmRecord
    data class ServiceFilters(
        val speedOptions: List<FilterOption>,
        val durationOptions: List<FilterOption>,
        val usageLimitOptions: List<FilterOption>,
        val nightTrafficOptions: List<FilterOption>
    )

    /** The chosen filters (an empty key: any) and the chosen service (key: its id). */
    @JvmRecord
    data class Filters(
        val speed: MutableState<FilterOption>,
        val duration: MutableState<FilterOption>,
        val usageLimit: MutableState<FilterOption>,
        val nightTraffic: MutableState<FilterOption>,
        val selectedService: MutableState<FilterOption>
    )

    data class Service(
        val id: Int, val name: String, val speed: String, val duration: String,
        val usageLimit: String, val nightTraffic: String, val priceRial: Long
    )

    @JvmRecord
    data class ChangeServiceUiState(
        val loading: Boolean,
        val options: ServiceFilters?,
        val filters: Filters,
        val services: List<Service>,
        val endReached: Boolean,
        val action: ChangeServiceAction,
        val request: ChangeServiceRequest?,
        val quote: MenuRepository.ChangeQuote?,
        val busy: Boolean
    ) : UiState

    /** The promotion sheet's state. */
    data class ViewState(val promotions: List<PromotionItem>)

    private val any get() = mutableStateOf(FilterOption("", ""))
    private val state = MutableStateFlow(
        ChangeServiceUiState(true, null, Filters(any, any, any, any, any), emptyList(), false, ChangeServiceAction.SubmitRequest, null, null, false)
    )
    private val promotionState = MutableStateFlow(ViewState(emptyList()))
    private var loadGeneration = 0
    private val messages = MessageLiveData<UiMessage>()
    private val promotionSheet = MessageLiveData<Unit>()
    private val submitSheet = MessageLiveData<Unit>()
    private val paymentSheet = MessageLiveData<Unit>()
    private val submitResult = MutableLiveData<Resource<ChangeServiceRequest>>()
    private val requestObserver = Observer<Resource<ChangeServiceRequest>> { result ->
        if (result is Resource.Success) state.update { it.copy(request = result.data, quote = null) }
    }

    /** The promotions, for the promotion sheet. */
    val uiState: StateFlow<ViewState> get() = promotionState

    init {
        submitResult.observeForever(requestObserver)
        viewModelScope.launch {
            try {
                val options = repository.serviceFilters()
                val pending = repository.pendingRequest()
                state.update { it.copy(options = options, action = if (pending != null) ChangeServiceAction.ViewInvoice else ChangeServiceAction.SubmitRequest) }
                // the filters first, then what they find
                submitFilter()
                promotionState.value = ViewState(repository.promotions())
            } catch (e: Exception) {
                state.update { it.copy(loading = false) }
                messages.value = failureMessage(e)
            }
        }
    }

    fun uiState(): StateFlow<ChangeServiceUiState> = state

    fun messages() = messages

    fun promotionSheet() = promotionSheet

    fun submitSheet() = submitSheet

    fun paymentSheet() = paymentSheet

    fun submitResult() = submitResult

    /** The services that match the chosen filters, from the first page. */
    fun submitFilter() = load(reset = true)

    fun loadNextItems() {
        if (!state.value.endReached && !state.value.loading) load(reset = false)
    }

    private fun load(reset: Boolean) {
        val filters = state.value.filters
        val chosen = mapOf("speed" to filters.speed, "duration" to filters.duration, "usageLimit" to filters.usageLimit,
            "nightTraffic" to filters.nightTraffic).mapValues { it.value.value.key }
        val first = if (reset) 0 else state.value.services.size
        val generation = ++loadGeneration
        state.update { it.copy(loading = true) }
        viewModelScope.launch {
            try {
                val page = repository.services(chosen, first)
                if (generation != loadGeneration) return@launch
                state.update { it.copy(loading = false, services = (if (reset) emptyList() else it.services) + page, endReached = page.isEmpty()) }
            } catch (e: Exception) {
                if (generation != loadGeneration) return@launch
                state.update { it.copy(loading = false) }
                messages.value = failureMessage(e)
            }
        }
    }

    /** The submit button: the chosen service goes to the submit sheet. */
    fun submitChangeService() {
        val chosen = state.value.filters.selectedService.value
        val service = state.value.services.firstOrNull { it.id.toString() == chosen.key }
        if (service == null) {
            messages.value = UiMessage.UiMessageRes(R.string.choose_service)
            return
        }
        submitResult.value = Resource.Success(ChangeServiceRequest(service.id, service.name))
        submitSheet.value = Unit
    }

    /** A promotion chosen in the promotion sheet: a change to its service with its discount. */
    fun selectPromotion(item: PromotionItem) {
        submitResult.value = Resource.Success(ChangeServiceRequest(item.serviceId, item.serviceName, item.id, item.title))
    }

    /** Asks the service for the request's price. */
    fun validateChangeRequest() = send { request ->
        val quote = repository.validate(request)
        state.update { it.copy(quote = quote) }
    }

    /** Asks for the change; the request then waits for its payment. */
    fun submitChangeRequest() = send { request ->
        val quote = repository.submit(request)
        state.update { it.copy(quote = quote, action = ChangeServiceAction.ViewInvoice) }
        messages.value = UiMessage.UiMessageRes(R.string.change_service_registered)
        paymentSheet.value = Unit
    }

    private fun send(block: suspend (ChangeServiceRequest) -> Unit) {
        val request = state.value.request ?: return
        state.update { it.copy(busy = true) }
        viewModelScope.launch {
            try {
                block(request)
            } catch (e: Exception) {
                messages.value = failureMessage(e)
            }
            state.update { it.copy(busy = false) }
        }
    }

    fun onSheetDismissed() {
        state.update { it.copy(quote = null, busy = false) }
    }

    override fun onCleared() {
        submitResult.removeObserver(requestObserver)
    }
}
