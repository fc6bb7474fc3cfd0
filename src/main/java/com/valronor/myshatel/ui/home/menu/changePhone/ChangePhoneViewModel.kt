package com.valronor.myshatel.ui.home.menu.changePhone

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import livedata.MessageLiveData
import rd.MenuRepository
import rd.failureMessage
import rf.UiMessage

/** The customer's mobile number and its change. */
class ChangePhoneViewModel(private val repository: MenuRepository) : ViewModel() {
    data class UiState(val loaded: Boolean = false, val number: String = "", val busy: Boolean = false)

    private val state = MutableStateFlow(UiState())
    private val messages = MessageLiveData<UiMessage>()
    private val navigateUp = MessageLiveData<Unit>()

    val uiState: StateFlow<UiState> get() = state
    val messageEvent: LiveData<UiMessage> get() = messages
    val navigateUpEvent: LiveData<Unit> get() = navigateUp

    init {
        viewModelScope.launch {
            try {
                state.value = UiState(loaded = true, number = repository.mobileNumber())
            } catch (e: Exception) {
                messages.value = failureMessage(e)
                navigateUp.value = Unit
            }
        }
    }

    /** Asks the service to change the mobile number; done, the flow closes. */
    fun changeNumber(number: String) {
        state.value = state.value.copy(busy = true)
        viewModelScope.launch {
            try {
                messages.value = UiMessage.Text(repository.changeMobileNumber(number.trim()))
                state.value = state.value.copy(number = number.trim(), busy = false)
                navigateUp.value = Unit
            } catch (e: Exception) {
                messages.value = failureMessage(e)
                state.value = state.value.copy(busy = false)
            }
        }
    }
}
