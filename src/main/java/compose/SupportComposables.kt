@file:JvmName("SupportComposables")

package compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel.CustomerInProgressUiState

/** A service being set up: the steps of the setup, the current one marked, and where to get help. */
@Composable
fun supportSection(info: CustomerInProgressUiState, onSupport: () -> Unit, onFaq: () -> Unit) {
    container {
        Text(stringResource(R.string.dashboard_in_progress_title), style = MaterialTheme.typography.h6)
        CustomerInProgressUiState.values().forEach { step ->
            val current = step == info
            val done = step.ordinal < info.ordinal
            val color = when {
                current -> MaterialTheme.colors.primary
                done -> Color(0xFF2E7D32)
                else -> Color.Gray
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Icon(step.icon, null, tint = color)
                Text(stringResource(step.title), color = color, fontWeight = if (current) FontWeight.Bold else FontWeight.Normal)
            }
        }
        Text(stringResource(R.string.dashboard_current_step, stringResource(info.title)))
        Button(onSupport, Modifier.fillMaxWidth()) { Text(stringResource(R.string.dashboard_call_support)) }
        OutlinedButton(onFaq, Modifier.fillMaxWidth()) { Text(stringResource(R.string.dashboard_faq)) }
    }
}
