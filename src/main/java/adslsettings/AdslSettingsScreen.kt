package adslsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import modem.ModemField
import modem.ModemHeader

/** The ADSL settings form of ModemAdslSettingsFragment. */
object AdslSettingsScreen {
    @JvmStatic
    @Composable
    fun Content(
        state: AdslViewModel.UiState,
        username: String,
        password: String,
        vpi: String,
        vci: String,
        onUsernameChange: (String) -> Unit,
        onPasswordChange: (String) -> Unit,
        onVpiChange: (String) -> Unit,
        onVciChange: (String) -> Unit,
        onBack: () -> Unit,
        onSave: () -> Unit
    ) {
        val idle = state !is AdslViewModel.UiState.Saving
        Column {
            ModemHeader(stringResource(R.string.titleAdslSettings), onBack)
            ModemField(stringResource(R.string.txt_ppp_user_name), username, onUsernameChange, idle)
            ModemField(stringResource(R.string.txt_ppp_password), password, onPasswordChange, idle, secret = true)
            ModemField(stringResource(R.string.txt_vpi), vpi, onVpiChange, idle, number = true)
            ModemField(stringResource(R.string.txt_vci), vci, onVciChange, idle, number = true)
            SaveButton(idle, "ذخیره", onSave)
        }
    }
}

/** The save button; while the modem is being configured it is off and says so. */
@Composable
fun SaveButton(idle: Boolean, text: String, onSave: () -> Unit) {
    Button(onClick = onSave, enabled = idle, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(if (idle) text else "در حال پیکربندی مودم")
    }
}
