package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/** The app's text in Compose screens. */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null, color: Color = Color.Unspecified) {
    Text(text = text, modifier = modifier, textAlign = textAlign, color = color)
}
