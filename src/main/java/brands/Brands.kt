package brands

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.ActionOnlyNavDirections
import com.Valronor.myshatel.R
import livedata.SingleLiveEvent
import modem.ModemHeader
import modem.ModemRow
import modemdata.ConfigModemData

/** The brand screen's state: the catalogue's brands, or none. */
class BrandsViewModel : ViewModel() {
    sealed class BrandsState {
        object Empty : BrandsState()
        object Ready : BrandsState()
    }

    val brandsState: LiveData<BrandsState> =
        MutableLiveData(if (ConfigModemData.brands.isEmpty()) BrandsState.Empty else BrandsState.Ready)

    /** Leads on to the next step when the screen is told to; nothing in the built code tells it. */
    val navigationEvent = SingleLiveEvent<Unit>()
}

/** ModemBrandsFragment's ways on: the models of the chosen brand. */
object BrandsNavDirections {
    fun actionToModels() = ActionOnlyNavDirections(R.id.action_modemBrandsFragment_to_modemModelsFragment)

    fun actionNext() = actionToModels()
}

@Composable
fun BrandsScreen(
    brands: List<ConfigModemData.Brand>,
    state: BrandsViewModel.BrandsState,
    onItemSelected: (String) -> Unit,
    onBackClick: () -> Unit
) {
    Column {
        ModemHeader(stringResource(R.string.selectBrand), onBackClick)
        if (state is BrandsViewModel.BrandsState.Empty)
            Text("مودمی برای پیکربندی نیست", Modifier.padding(16.dp))
        else LazyColumn {
            items(brands) { brand -> ModemRow(stringResource(brand.title), brand.image) { onItemSelected(brand.id) } }
        }
    }
}
