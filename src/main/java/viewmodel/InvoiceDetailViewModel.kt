package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kf.MessageLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.FinanceItem
import rd.ReportRepository

/**
 * The invoice sheet's view model, shared through the financial report's graph: the report's page
 * puts the invoice here before opening the sheet. Its action opens the payment page.
 */
class InvoiceDetailViewModel(private val app: Application, private val reports: ReportRepository) : ViewModel() {
    data class UiState(val invoice: FinanceItem? = null)

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> get() = state
    val resultMessage = MessageLiveData<String>()

    fun show(invoice: FinanceItem) {
        state.value = UiState(invoice)
    }

    fun onActionClick() {
        viewModelScope.launch { resultMessage.value = reports.openPaymentPage(app) }
    }
}
