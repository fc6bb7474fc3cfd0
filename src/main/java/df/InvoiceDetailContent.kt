package df

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cf.LastInvoiceViewModel
import com.Valronor.myshatel.R
import screen.money

/** The customer's last invoice and the button that pays it. */
@Composable
fun InvoiceDetailContent(state: LastInvoiceViewModel.InvoiceState, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.last_invoice), fontWeight = FontWeight.Bold)
        val invoice = state.invoice
        when {
            state.isLoading -> CircularProgressIndicator()
            state.error != null -> Text(state.error.asString(LocalContext.current))
            invoice == null -> Text(stringResource(R.string.no_invoice))
            else -> {
                Text(stringResource(R.string.finance_number, invoice.InvoiceNumber))
                Text(stringResource(R.string.finance_date, invoice.InvoiceDate))
                Text(stringResource(R.string.invoice_due_date, invoice.DueDate))
                Text(stringResource(R.string.invoice_total, money(invoice.Total)))
                Text(stringResource(R.string.invoice_discount, money(invoice.Discount)))
                Text(stringResource(R.string.invoice_paid, money(invoice.PaymentAmount)))
                Text(stringResource(R.string.invoice_prior_debit, money(invoice.PriorDebit)))
                Text(stringResource(R.string.invoice_prior_credit, money(invoice.PriorCredit)))
                Button(onDismiss, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.pay_invoice)) }
            }
        }
    }
}
