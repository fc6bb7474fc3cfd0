package composables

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
import viewmodels.ChangeServiceTermsViewModel

/** The change of service's terms, with their acceptance. */
@Composable
fun ChangeServiceTermsScreen(terms: ChangeServiceTermsViewModel.Terms, onClose: () -> Unit, onAccept: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.change_service_terms), fontWeight = FontWeight.Bold)
        Text(if (terms.failed) stringResource(R.string.problem_connection) else terms.text, Modifier.padding(vertical = 8.dp))
        Row {
            if (terms.accepted) Text(stringResource(R.string.terms_accepted), Modifier.padding(8.dp))
            else Button(onAccept) { Text(stringResource(R.string.accept_terms)) }
            TextButton(onClose) { Text(stringResource(R.string.close)) }
        }
    }
}
