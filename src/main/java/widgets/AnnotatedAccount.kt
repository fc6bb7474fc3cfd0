package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import components.AppText

/**
 * One account of the switcher: its picture (a placeholder: pictures are not fetched), name and
 * number, a mark on the session's account; a tap chooses it, and in edit mode its delete button
 * opens the confirmation (onOpenAction).
 */
@Composable
fun AnnotatedAccount(
    fullName: String,
    systemId: String,
    profilePicUrl: String?,
    isActive: Boolean,
    isSelected: Boolean,
    isEditMode: Boolean,
    textColor: Color,
    onSelectAction: () -> Unit,
    onOpenAction: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(colorResource(R.color.blue_dark_color), shape)
            .border(2.dp, if (isSelected) colorResource(R.color.colorAccent) else Color.Transparent, shape)
            .clickable(enabled = !isEditMode, onClick = onSelectAction)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        ProfilePicture(fullName, profilePicUrl)
        Column(Modifier.weight(1f)) {
            AppText(fullName, color = textColor)
            AppText(systemId, color = textColor)
        }
        if (isActive) AppText("فعال", color = textColor)
        if (isEditMode) TextButton(onClick = onOpenAction) { AppText("حذف", color = textColor) }
    }
}

/** The account's picture: the first letter of its name in a circle (the picture at the address is not loaded). */
@Composable
fun ProfilePicture(name: String, @Suppress("UNUSED_PARAMETER") url: String?) {
    Box(Modifier.size(40.dp).background(Color(0xFF90CAF9), CircleShape), contentAlignment = Alignment.Center) {
        AppText(name.take(1), color = Color(0xFF0D47A1))
    }
}
