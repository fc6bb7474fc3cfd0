package com.valronor.myshatel.ui.adsl.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.AppText
import widgets.ProfilePicture

/**
 * The session's account at the top of the switcher; in edit mode its nickname can be given and
 * saved (uiState: true while saving) and the account deleted.
 */
@Composable
fun SelectedAccount(
    fullName: String,
    systemId: String,
    profilePicUrl: String?,
    uiState: Boolean?,
    activeSubject: String,
    isEditMode: Boolean,
    onSaveNickname: (String) -> Unit,
    onDeleteClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            ProfilePicture(fullName, profilePicUrl)
            Column(Modifier.weight(1f)) {
                AppText(fullName)
                AppText(systemId)
            }
            if (systemId == activeSubject) AppText("فعال")
        }
        if (isEditMode) {
            var nickname by remember { mutableStateOf("") }
            OutlinedTextField(
                value = nickname,
                onValueChange = { nickname = it },
                label = { AppText("نام دلخواه حساب") },
                modifier = Modifier.fillMaxWidth()
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onSaveNickname(nickname) }, enabled = uiState != true) { AppText("ذخیره") }
                TextButton(onClick = onDeleteClick) { AppText("حذف") }
                if (uiState == true) CircularProgressIndicator(Modifier.size(20.dp))
            }
        }
    }
}
