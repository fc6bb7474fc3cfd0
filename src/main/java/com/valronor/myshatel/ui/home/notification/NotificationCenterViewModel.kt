package com.valronor.myshatel.ui.home.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.NotificationItem
import rd.NotificationRepository
import java.io.IOException

/**
 * The notification center's view model: the provider's messages, loading, failed or loaded; retry loads again.
 */
class NotificationCenterViewModel(private val repository: NotificationRepository) : ViewModel() {
    sealed class State {
        object Loading : State()
        class Error(val message: String) : State()
        class Success(val notifications: List<NotificationItem>) : State()
    }

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> get() = mutableState

    init {
        load()
    }

    fun retry() = load()

    private fun load() {
        mutableState.value = State.Loading
        viewModelScope.launch {
            mutableState.value = try {
                State.Success(repository.notifications())
            } catch (e: IOException) {
                State.Error(e.message.orEmpty())
            }
        }
    }
}
