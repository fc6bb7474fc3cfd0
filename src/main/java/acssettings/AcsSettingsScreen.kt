package acssettings

import adslsettings.SaveButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import modem.ModemHeader

/** The ACS screen of ModemAcsSettingsFragment: what it does, and the button that does it. */
object AcsSettingsScreen {
    @JvmStatic
    @Composable
    fun Content(state: AcsViewModel.UiState, onBack: () -> Unit, onSave: () -> Unit) {
        Column {
            ModemHeader(stringResource(R.string.titleAcs), onBack)
            Text(stringResource(R.string.acsDescription), Modifier.padding(16.dp))
            SaveButton(state !is AcsViewModel.UiState.Saving, "فعال سازی", onSave)
        }
    }
}
