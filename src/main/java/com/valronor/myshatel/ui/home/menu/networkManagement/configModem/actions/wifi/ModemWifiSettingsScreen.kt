package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.wifi

import adslsettings.SaveButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import modem.ModemField
import modem.ModemHeader

/**
 * The modem's Wi-Fi form: name, key and channel (picked from the list), the save, and once saved
 * the phone's join to the renamed network.
 */
@Composable
fun ModemWifiSettingsScreen(
    uiState: ModemWifiSettingsViewModel.UiState,
    ssid: String,
    password: String,
    channel: String,
    channels: List<String>,
    onSsidChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onChannelChange: (String) -> Unit,
    onChangeConnectedDeviceSsid: () -> Unit
) {
    val idle = uiState !is ModemWifiSettingsViewModel.UiState.Saving
    var choosing by remember { mutableStateOf(false) }
    Column {
        ModemHeader(stringResource(R.string.titleWirelessSettings), onBack)
        ModemField("نام شبکه بی سیم", ssid, onSsidChange, idle)
        ModemField("رمز عبور شبکه بی سیم", password, onPasswordChange, idle, secret = true)
        Text(channel, Modifier.fillMaxWidth().clickable(enabled = idle) { choosing = true }.padding(16.dp))
        DropdownMenu(expanded = choosing, onDismissRequest = { choosing = false }) {
            channels.forEach { item ->
                DropdownMenuItem(onClick = { choosing = false; onChannelChange(item) }) { Text(item) }
            }
        }
        SaveButton(idle, "ذخیره", onSave)
        if (uiState is ModemWifiSettingsViewModel.UiState.Saved)
            TextButton(onClick = onChangeConnectedDeviceSsid, modifier = Modifier.padding(horizontal = 16.dp)) {
                Text("اتصال به شبکه وای فای")
            }
    }
}
