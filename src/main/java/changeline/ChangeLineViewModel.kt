package changeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.LiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import message.ToastMessage
import model.LineInfo
import rd.MenuRepository
import rd.failureMessage

/** The phone line the service runs on, as the provider's service knows it. */
class ChangeLineViewModel(private val repository: MenuRepository) : ViewModel() {
    sealed class UiState {
        object Loading : UiState()
        object Ready : UiState()
        object Failed : UiState()
    }

    private val state = MutableStateFlow<UiState>(UiState.Loading)
    private val line = MutableStateFlow(LineInfo("", ""))
    private val messages = LiveEvent<ToastMessage>()

    init {
        refresh()
    }

    fun uiState(): StateFlow<UiState> = state

    fun lineState(): StateFlow<LineInfo> = line

    /** The line as known when the screen first asks (blank before the first answer). */
    fun initialLine(): LineInfo = line.value

    fun messages() = messages

    fun refresh() {
        state.value = UiState.Loading
        viewModelScope.launch {
            try {
                line.value = repository.lineInfo()
                state.value = UiState.Ready
            } catch (e: Exception) {
                state.value = UiState.Failed
                messages.value = ToastMessage(failureMessage(e))
            }
        }
    }
}
