package com.valronor.myshatel.ui.home.menu.changeService.payment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import livedata.MessageLiveData
import rd.MenuRepository
import rd.failureMessage
import rf.UiMessage
import util.MessageDisplay

/**
 * The change-of-service payment sheet's view model: the unpaid request, and its payment, which opens the payment page in
 * the browser.
 */
class ChangeServicePaymentViewModel(private val repository: MenuRepository, private val application: Application) : ViewModel() {
    sealed class ViewState {
        object Loading : ViewState()
        object NoRequest : ViewState()
        data class Unpaid(val request: MenuRepository.PendingRequest, val paying: Boolean = false) : ViewState()
        data class Failed(val message: UiMessage) : ViewState()
    }

    private val state = MutableStateFlow<ViewState>(ViewState.Loading)
    private val result = MessageLiveData<UiMessage>()
    private val errors = MessageLiveData<UiMessage>()

    val uiState: StateFlow<ViewState> get() = state
    val resultMessage: LiveData<UiMessage> get() = result
    val errorEvent: LiveData<UiMessage> get() = errors

    init {
        viewModelScope.launch {
            state.value = try {
                repository.pendingRequest()?.let { ViewState.Unpaid(it) } ?: ViewState.NoRequest
            } catch (e: Exception) {
                ViewState.Failed(failureMessage(e))
            }
        }
    }

    /** Asks the service for the request's payment page and opens it. */
    fun getPaymentUrl() {
        val unpaid = state.value as? ViewState.Unpaid ?: return
        state.value = unpaid.copy(paying = true)
        viewModelScope.launch {
            try {
                MessageDisplay.openUrl(application, repository.paymentUrl(unpaid.request.requestId))
                result.value = UiMessage.UiMessageRes(R.string.redirecting_to_payment)
            } catch (e: Exception) {
                errors.value = failureMessage(e)
            }
            state.value = unpaid
        }
    }
}
