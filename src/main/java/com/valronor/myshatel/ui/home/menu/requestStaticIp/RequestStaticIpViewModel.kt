package com.valronor.myshatel.ui.home.menu.requestStaticIp

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import je.StaticIpPackage
import kotlinx.coroutines.launch
import livedata.MessageLiveData
import rd.MenuRepository
import rd.failureMessage
import rf.UiMessage

/** The static IP packages (price in Rial) and the request for one. */
class RequestStaticIpViewModel(private val repository: MenuRepository, private val application: Application) : ViewModel() {
    sealed class UiState {
        object Loading : UiState()
        data class Error(val message: String) : UiState()
        data class Success(val packages: List<StaticIpPackage>, val termsUrl: String) : UiState()
    }

    private val state = MutableLiveData<UiState>(UiState.Loading)
    private val loading = MutableLiveData(false)
    private val submitted = MessageLiveData<Boolean>()
    private val message = MessageLiveData<UiMessage>()

    init {
        viewModelScope.launch {
            state.value = try {
                repository.staticIpPackages().let { (packages, termsUrl) -> UiState.Success(packages, termsUrl) }
            } catch (e: Exception) {
                UiState.Error(failureMessage(e).asString(application))
            }
        }
    }

    fun state(): LiveData<UiState> = state

    fun isLoading(): LiveData<Boolean> = loading

    fun submitted(): LiveData<Boolean> = submitted

    fun message(): LiveData<UiMessage> = message

    fun submitRequest(item: StaticIpPackage) {
        loading.value = true
        viewModelScope.launch {
            try {
                repository.requestStaticIp(item)
                submitted.value = true
            } catch (e: Exception) {
                message.value = failureMessage(e)
            }
            loading.value = false
        }
    }
}
