package models

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.ActionOnlyNavDirections
import com.Valronor.myshatel.R
import com.valronor.myshatel.home.menu.networkManagement.configModem.config.models.ModemModelsFragment.ModemModel
import modem.ModemHeader
import modem.ModemRow

/** ModemModelsFragment's way on: the actions for the chosen model. */
object ModelsNavDirections {
    fun actionNext() = ActionOnlyNavDirections(R.id.action_modemModelsFragment_to_modemActionsFragment)
}

/** The chosen brand's models; a tap hands on the model's title (a string resource). */
@Composable
fun ModelsScreen(models: List<ModemModel>, brandName: String, onItemSelected: (Int) -> Unit, onBackClick: () -> Unit) {
    Column {
        ModemHeader(brandName, onBackClick)
        LazyColumn {
            items(models) { model -> ModemRow(stringResource(model.title), model.image) { onItemSelected(model.title) } }
        }
    }
}
