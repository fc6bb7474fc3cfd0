package modemactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import args.ModemWifiArgs
import com.Valronor.myshatel.R
import com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.ModemActionsFragment.ModemActionItem
import modem.ModemHeader
import modem.ModemRow

/** ModemActionsFragment's ways on: the settings screens of the chosen model. */
object ModemActionsFragmentDirections {
    fun toAdslSettings() = ActionOnlyNavDirections(R.id.action_modemActionsFragment_to_modemAdslSettingsFragment)

    fun toAcsSettings() = ActionOnlyNavDirections(R.id.action_modemActionsFragment_to_modemAcsSettingsFragment)

    /** The Wi-Fi settings of the modem of this brand and model. */
    fun toWifiSettings(brand: String, model: String): NavDirections = object : NavDirections {
        override val actionId = R.id.action_modemActionsFragment_to_modemWifiSettingsFragment
        override val arguments = ModemWifiArgs(brand, model).toBundle()
    }
}

@Composable
fun ModemActionsContent(actions: List<ModemActionItem>, title: String, onSelect: (String) -> Unit, onBack: () -> Unit) {
    Column {
        ModemHeader(title, onBack)
        LazyColumn {
            items(actions) { action -> ModemRow(stringResource(action.title), action.iconRes) { onSelect(action.id) } }
        }
    }
}
