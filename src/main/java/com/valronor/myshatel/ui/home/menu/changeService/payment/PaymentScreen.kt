@file:JvmName("PaymentScreen")

package com.valronor.myshatel.ui.home.menu.changeService.payment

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
import com.Valronor.myshatel.R
import rf.PriceFormatter

/** The payment sheet: the unpaid change-of-service request and its pay button. */
@Composable
fun render(state: ChangeServicePaymentViewModel.ViewState, onPay: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.change_service_invoice), fontWeight = FontWeight.Bold)
        when (state) {
            ChangeServicePaymentViewModel.ViewState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            ChangeServicePaymentViewModel.ViewState.NoRequest -> Text(stringResource(R.string.no_unpaid_request))
            is ChangeServicePaymentViewModel.ViewState.Failed -> Text(state.message.asString(LocalContext.current))
            is ChangeServicePaymentViewModel.ViewState.Unpaid -> {
                Text(stringResource(R.string.request_number, state.request.requestId))
                Text(stringResource(R.string.new_service, state.request.serviceName))
                Text(stringResource(R.string.payable_rial, PriceFormatter.format(state.request.payableRial.toString())), fontWeight = FontWeight.Bold)
                Button(onPay, Modifier.fillMaxWidth(), enabled = !state.paying) { Text(stringResource(R.string.pay)) }
            }
        }
    }
}
