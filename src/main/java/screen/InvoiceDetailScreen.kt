package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import util.PriceFormatter
import viewmodel.InvoiceDetailViewModel

/** An invoice of the financial report and the button that pays it. */
@Composable
fun InvoiceDetailScreen(uiState: InvoiceDetailViewModel.UiState, onAction: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.invoice_detail), fontWeight = FontWeight.Bold)
        uiState.invoice?.let {
            Text(it.description)
            Text(stringResource(R.string.finance_number, it.number))
            Text(stringResource(R.string.finance_date, it.date))
            Text(stringResource(R.string.invoice_amount, money(it.amount.toString())))
            if (it.serviceDays > 0) Text(stringResource(R.string.invoice_service_days, it.serviceDays))
        }
        Button(onAction, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.pay_invoice)) }
    }
}

@Composable
fun money(amount: String) = stringResource(R.string.money, PriceFormatter.format(amount))
