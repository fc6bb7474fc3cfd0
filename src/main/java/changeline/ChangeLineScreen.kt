@file:JvmName("ChangeLineScreen")

package changeline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import components.TopBar
import model.LineInfo

/**
 * The phone line of the service, with a refresh. The fragment gives no working change request
 * (its callback is not implemented), so that button stays disabled.
 */
@Composable
fun content(uiState: ChangeLineViewModel.UiState, line: LineInfo, initialLine: LineInfo, onBack: () -> Unit, onChangeRequest: () -> Unit, onRefresh: () -> Unit) {
    val shown = if (line.number.isEmpty()) initialLine else line
    Column(Modifier.fillMaxSize()) {
        TopBar(stringResource(R.string.change_line_number), onBack = onBack)
        Column(Modifier.padding(16.dp)) {
            when (uiState) {
                ChangeLineViewModel.UiState.Loading -> CircularProgressIndicator()
                ChangeLineViewModel.UiState.Failed -> Text(stringResource(R.string.problem_connection))
                ChangeLineViewModel.UiState.Ready -> {}
            }
            if (shown.number.isNotEmpty()) {
                Text(stringResource(R.string.current_line_number), fontWeight = FontWeight.Bold)
                Text(shown.number)
                Text(stringResource(R.string.line_service, shown.serviceName))
            }
            Row {
                Button(onRefresh) { Text(stringResource(R.string.retry)) }
                TextButton(onChangeRequest, enabled = false) { Text(stringResource(R.string.request_line_change)) }
            }
        }
    }
}
