@file:JvmName("ErrorComposables")

package error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import rf.UiMessage

/** What went wrong, with an optional explanation and icon, and the action that tries again. */
@Composable
fun errorView(
    modifier: Modifier,
    title: UiMessage,
    action: ErrorAction?,
    description: UiMessage? = null,
    icon: ImageVector? = null,
) {
    val context = LocalContext.current
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (icon != null) Icon(icon, null)
        Text(title.asString(context), style = MaterialTheme.typography.h6)
        if (description != null) Text(description.asString(context))
        if (action != null) Button(action.onClick) { Text(action.label.asString(context)) }
    }
}
