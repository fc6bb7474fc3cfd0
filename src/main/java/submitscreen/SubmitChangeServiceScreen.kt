@file:JvmName("SubmitChangeServiceScreen")

package submitscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import rf.PriceFormatter
import viewmodel.ChangeServiceViewModel

/** The submit sheet: the service asked for (and its promotion), its price once checked, the terms, and the request. */
@Composable
fun content(uiState: ChangeServiceViewModel.UiState, onTerms: () -> Unit, onValidate: () -> Unit, onSubmit: () -> Unit, onBack: () -> Unit) {
    val state = uiState as ChangeServiceViewModel.ChangeServiceUiState
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.submit_change_service), fontWeight = FontWeight.Bold)
        state.request?.let { request ->
            Text(stringResource(R.string.new_service, request.serviceName))
            request.promotionTitle?.let { Text(stringResource(R.string.promotion_title, it)) }
        }
        state.quote?.let { quote ->
            Text(stringResource(R.string.price_rial, PriceFormatter.format(quote.priceRial.toString())))
            Text(stringResource(R.string.discount_rial, PriceFormatter.format(quote.discountRial.toString())))
            Text(stringResource(R.string.payable_rial, PriceFormatter.format(quote.payableRial.toString())), fontWeight = FontWeight.Bold)
        }
        TextButton(onTerms) { Text(stringResource(R.string.change_service_terms)) }
        Row {
            Button(onValidate, enabled = !state.busy) { Text(stringResource(R.string.check_price)) }
            Button(onSubmit, Modifier.padding(horizontal = 8.dp), enabled = !state.busy) { Text(stringResource(R.string.confirm_send)) }
            TextButton(onBack) { Text(stringResource(R.string.back)) }
        }
    }
}
