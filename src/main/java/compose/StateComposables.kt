@file:JvmName("StateComposables")

package compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import androidx.compose.ui.res.stringResource

/** The card that holds a section of the dashboard. */
@Composable
fun container(content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), elevation = 2.dp) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}

/**
 * A service disabled for debt: the flags (first: the internet is cut although traffic is left;
 * second: the last invoice is unpaid) and what the customer can do about it.
 */
@Composable
fun flagsSection(flags: Pair<Boolean, Boolean>, onChangeService: () -> Unit, onFinancialReport: () -> Unit, onExtend: () -> Unit) {
    Text(stringResource(R.string.dashboard_debt_title), style = MaterialTheme.typography.h6)
    if (flags.first) Text(stringResource(R.string.dashboard_debt_internet_cut))
    if (flags.second) Text(stringResource(R.string.dashboard_debt_payable))
    Button(onExtend, Modifier.fillMaxWidth()) { Text(stringResource(R.string.dashboard_extend_service)) }
    OutlinedButton(onFinancialReport, Modifier.fillMaxWidth()) { Text(stringResource(R.string.financial_report)) }
    OutlinedButton(onChangeService, Modifier.fillMaxWidth()) { Text(stringResource(R.string.dashboard_change_service)) }
}
