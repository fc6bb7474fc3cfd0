package com.valronor.myshatel.ui.home.menu.gameProfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gamedata.GamePackage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import livedata.MessageLiveData
import rd.MenuRepository
import rd.failureMessage
import rf.UiMessage

/** The game profile screen's view model: the profiles, their rules, and the activation of one. */
class GameProfileViewModel(private val repository: MenuRepository) : ViewModel() {
    sealed class UiState {
        object Loading : UiState()
        data class Content(val rules: String, val packages: List<GamePackage>, val submitting: Boolean = false) : UiState()
        data class Error(val message: UiMessage) : UiState()
    }

    private val state = MutableStateFlow<UiState>(UiState.Loading)
    private val submitResults = MessageLiveData<Unit>()
    private val messages = MessageLiveData<UiMessage>()

    init {
        refresh()
    }

    fun uiState(): StateFlow<UiState> = state

    fun submitResults() = submitResults

    fun messages() = messages

    fun refresh() {
        state.value = UiState.Loading
        viewModelScope.launch {
            state.value = try {
                repository.gamePackages().let { (rules, packages) -> UiState.Content(rules, packages) }
            } catch (e: Exception) {
                UiState.Error(failureMessage(e))
            }
        }
    }

    /** Activates the profile (the rules dialog's confirmation). */
    fun submit(item: GamePackage) {
        val content = state.value as? UiState.Content ?: return
        state.value = content.copy(submitting = true)
        viewModelScope.launch {
            try {
                repository.submitGameProfile(item)
                submitResults.value = Unit
            } catch (e: Exception) {
                messages.value = failureMessage(e)
            }
            state.value = content
        }
    }
}
