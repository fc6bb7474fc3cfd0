@file:JvmName("ChangeServiceScreen")

package screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import com.valronor.model.home.ChangeServiceAction
import components.TopBar
import model.ChangeServiceRequest
import model.FilterOption
import rf.PriceFormatter
import viewmodel.ChangeServiceViewModel.ChangeServiceUiState

/** The change-of-service screen: the filters, the services that match them (a page at a time), promotions and terms, and the submit button. */
@Composable
fun Content(
    uiState: ChangeServiceUiState,
    onClose: () -> Unit,
    onSubmitFilter: () -> Unit,
    onRequestChange: (ChangeServiceRequest) -> Unit,
    onLoadNext: () -> Unit,
    onPickDuration: () -> Unit,
    onPickSpeed: () -> Unit,
    onPickUsageLimit: () -> Unit,
    onPickNightTraffic: () -> Unit,
    onOpenTerms: () -> Unit,
    onServiceSelected: (FilterOption) -> Unit,
    onSubmit: () -> Unit,
    onOpenPromotion: () -> Unit
) {
    val filters = uiState.filters
    Column(Modifier.fillMaxSize()) {
        TopBar(stringResource(R.string.change_service), onBack = onClose)
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Filter(R.string.service_speed, filters.speed.value, onPickSpeed)
            Filter(R.string.service_duration, filters.duration.value, onPickDuration)
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Filter(R.string.usage_limit, filters.usageLimit.value, onPickUsageLimit)
            Filter(R.string.night_traffic, filters.nightTraffic.value, onPickNightTraffic)
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            Button(onSubmitFilter) { Text(stringResource(R.string.apply_filter)) }
            TextButton(onOpenPromotion) { Text(stringResource(R.string.promotions)) }
            TextButton(onOpenTerms) { Text(stringResource(R.string.change_service_terms)) }
        }
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
            uiState.services.forEach { service ->
                val selected = filters.selectedService.value.key == service.id.toString()
                Card(
                    Modifier.fillMaxWidth().padding(8.dp).clickable { onServiceSelected(FilterOption(service.id.toString(), service.name)) },
                    backgroundColor = if (selected) Color(0xFFDDEEFF) else Color.White
                ) {
                    Column(Modifier.padding(12.dp)) {
                        Text(service.name, fontWeight = FontWeight.Bold)
                        Text(listOf(service.speed, service.duration, service.usageLimit, service.nightTraffic).joinToString(" - "))
                        Text(stringResource(R.string.price_rial, PriceFormatter.format(service.priceRial.toString())))
                        TextButton({ onRequestChange(ChangeServiceRequest(service.id, service.name)) }) {
                            Text(stringResource(R.string.request_this_service))
                        }
                    }
                }
            }
            when {
                uiState.loading -> CircularProgressIndicator(Modifier.padding(16.dp))
                !uiState.endReached -> TextButton(onLoadNext, Modifier.fillMaxWidth()) { Text(stringResource(R.string.more_services)) }
                uiState.services.isEmpty() -> Text(stringResource(R.string.no_service_found), Modifier.padding(16.dp))
            }
        }
        Button(onSubmit, Modifier.fillMaxWidth().padding(8.dp)) {
            Text(stringResource(if (uiState.action == ChangeServiceAction.ViewInvoice) R.string.view_invoice else R.string.submit_change_service))
        }
    }
}

@Composable
private fun Filter(title: Int, chosen: FilterOption, onPick: () -> Unit) {
    TextButton(onPick) {
        Text(stringResource(title) + ": " + chosen.value.ifEmpty { stringResource(R.string.all_options) })
    }
}
