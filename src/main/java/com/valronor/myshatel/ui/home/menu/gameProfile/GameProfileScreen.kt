@file:JvmName("GameProfileScreen")

package com.valronor.myshatel.ui.home.menu.gameProfile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import components.TopBar
import gamedata.GamePackage
import rf.PriceFormatter

/** The game profiles: each with its games and price; activating one first shows the rules. */
@Composable
fun content(uiState: GameProfileViewModel.UiState, onClose: () -> Unit, onRefresh: () -> Unit, onRule: (GamePackage, String) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        TopBar(stringResource(R.string.activate_game_profile), onBack = onClose)
        when (uiState) {
            GameProfileViewModel.UiState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is GameProfileViewModel.UiState.Error -> Column(Modifier.padding(16.dp)) {
                Text(uiState.message.asString(LocalContext.current))
                Button(onRefresh) { Text(stringResource(R.string.retry)) }
            }
            is GameProfileViewModel.UiState.Content -> Column(Modifier.verticalScroll(rememberScrollState())) {
                uiState.packages.forEach { item ->
                    Card(Modifier.fillMaxWidth().padding(8.dp)) {
                        Column(Modifier.padding(12.dp)) {
                            Text(item.name, fontWeight = FontWeight.Bold)
                            Text(item.games)
                            Text(stringResource(R.string.price_rial, PriceFormatter.format(item.priceRial.toString())))
                            if (item.active) Text(stringResource(R.string.active_profile), fontWeight = FontWeight.Bold)
                            else Button({ onRule(item, uiState.rules) }, enabled = !uiState.submitting) { Text(stringResource(R.string.activate)) }
                        }
                    }
                }
            }
        }
    }
}
