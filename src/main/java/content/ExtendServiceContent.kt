package content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel.InvoiceDetailUiState
import java.util.Locale

/** The extend-service sheet: the last invoice (its number, dates, total and what is due) and "pay". */
@Composable
fun ExtendServiceContent(state: InvoiceDetailUiState, onPay: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.dashboard_extend_service), style = MaterialTheme.typography.h6)
        val invoice = state.invoice
        when {
            state.isLoading && invoice == null -> CircularProgressIndicator()
            invoice == null -> Text(stringResource(R.string.dashboard_no_invoice))
            else -> {
                Text(stringResource(R.string.dashboard_invoice_number, invoice.number))
                Text(stringResource(R.string.dashboard_invoice_dates, invoice.date, invoice.dueDate))
                Text(stringResource(R.string.dashboard_invoice_total, rials(invoice.total)))
                Text(stringResource(R.string.dashboard_invoice_due, rials(maxOf(0, invoice.amountDue))))
            }
        }
        Button(onPay, Modifier.fillMaxWidth()) { Text(stringResource(R.string.dashboard_pay)) }
    }
}

private fun rials(amount: Long) = String.format(Locale.ROOT, "%,d", amount)
