package ch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.valronor.myshatel.ui.home.menu.changePhone.ChangePhoneViewModel

/**
 * The change-phone flow's destinations, as compose-destinations would generate them (by hand
 * here). The gateway is a bottom sheet: the number on record and the way to change it.
 */
object ChangePhoneNumberGatewayScreen : DirectionDestinationSpec {
    override val route = "change_phone_number_gateway_screen"
    override val baseRoute = route
    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val viewModel = buildDependencies().require<ChangePhoneViewModel>()
        val state by viewModel.uiState.collectAsState()
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            if (!state.loaded) CircularProgressIndicator()
            else {
                Text(stringResource(R.string.current_mobile_number), fontWeight = FontWeight.Bold)
                Text(state.number)
                Button({ destinationsNavigator.navigate(ChangePhoneNumberScreen) }, Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.change_mobile_number))
                }
            }
        }
    }
}

/** The new number's form. */
object ChangePhoneNumberScreen : DirectionDestinationSpec {
    override val route = "change_phone_number_screen"
    override val baseRoute = route

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val viewModel = buildDependencies().require<ChangePhoneViewModel>()
        val state by viewModel.uiState.collectAsState()
        var number by rememberSaveable { mutableStateOf("") }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.current_mobile_number) + " " + state.number)
            OutlinedTextField(number, { number = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.new_mobile_number)) })
            Button({ viewModel.changeNumber(number) }, Modifier.fillMaxWidth(), enabled = !state.busy) {
                Text(stringResource(R.string.confirm_send))
            }
        }
    }
}
