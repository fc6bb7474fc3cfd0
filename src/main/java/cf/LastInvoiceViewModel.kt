package cf

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import com.Valronor.myshatel.model.dto.InvoiceDto
import kf.MessageLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rd.ReportRepository
import rf.UiMessage
import java.io.IOException

/**
 * The last-invoice sheet's view model: the customer's last
 * invoice (loaded once while the financial report's graph keeps it) and its payment.
 */
class LastInvoiceViewModel(private val app: Application, private val reports: ReportRepository) : ViewModel() {
    /** Loading, then the invoice (null when there is none) or the error. */
    data class InvoiceState(val isLoading: Boolean = true, val invoice: InvoiceDto? = null, val error: UiMessage? = null)

    private val state = MutableStateFlow(InvoiceState())
    val invoiceState: StateFlow<InvoiceState> get() = state
    val messageLiveData = MessageLiveData<String>()

    init {
        viewModelScope.launch {
            state.value = try {
                InvoiceState(false, reports.lastInvoice())
            } catch (e: IOException) {
                InvoiceState(false, error = UiMessage.UiMessageRes(R.string.problem_connection))
            }
        }
    }

    /** Opens the payment page. */
    fun onDismiss() {
        viewModelScope.launch { messageLiveData.value = reports.openPaymentPage(app) }
    }
}
