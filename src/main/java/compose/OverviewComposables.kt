@file:JvmName("OverviewComposables")

package compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel.CustomerInUseOverview
import md.TrafficAmountFactory

/**
 * A service in use: its state and number, the traffic left of the current packages (the part of
 * the total not used) with the base traffic, and the days left of the billing period.
 */
@Composable
fun overviewSection(
    overview: CustomerInUseOverview,
    onCustomerPackages: () -> Unit,
    onTrafficPurchase: () -> Unit,
    onExtend: () -> Unit,
) {
    val remaining = overview.trafficUsage
    val total = overview.totalTraffic
    Text(overview.contractStateDescription, style = MaterialTheme.typography.h6)
    Text(stringResource(R.string.dashboard_customer_id, overview.customerId))
    Text(stringResource(R.string.dashboard_remaining_traffic, remaining.text, total.text, total.unit))
    LinearProgressIndicator(overview.trafficUsagePercentage / 100, Modifier.fillMaxWidth())
    Text(stringResource(R.string.dashboard_used_traffic,
        TrafficAmountFactory.create(total.kilobytes - remaining.kilobytes, false).text, total.unit))
    Text(stringResource(R.string.dashboard_base_traffic, overview.baseTraffic.text, overview.baseTraffic.unit))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onCustomerPackages) { Text(stringResource(R.string.dashboard_my_packages)) }
        Button(onTrafficPurchase) { Text(stringResource(R.string.dashboard_buy_traffic)) }
    }
    Text(stringResource(R.string.dashboard_remaining_days, overview.remainPeriod, overview.totalPeriod))
    LinearProgressIndicator(overview.remainPeriodPercentage / 100, Modifier.fillMaxWidth())
    Button(onExtend, Modifier.fillMaxWidth()) { Text(stringResource(R.string.dashboard_extend_service)) }
}
