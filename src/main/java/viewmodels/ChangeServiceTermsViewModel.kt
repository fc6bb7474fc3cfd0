package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rd.MenuRepository

/** The change of service's terms, and their acceptance, which the service asks for before a change. */
class ChangeServiceTermsViewModel(private val repository: MenuRepository) : ViewModel() {
    data class UiState(val terms: Terms)

    data class Terms(val text: String, val accepted: Boolean, val failed: Boolean = false)

    private val state = MutableStateFlow(UiState(Terms("", false)))

    val uiState: StateFlow<UiState> get() = state

    init {
        load { repository.terms() }
    }

    fun acceptTerms() = load {
        repository.acceptTerms()
        repository.terms()
    }

    private fun load(block: suspend () -> Pair<String, Boolean>) {
        viewModelScope.launch {
            state.value = try {
                block().let { (text, accepted) -> UiState(Terms(text, accepted)) }
            } catch (e: Exception) {
                UiState(state.value.terms.copy(failed = true))
            }
        }
    }
}
