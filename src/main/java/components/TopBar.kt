package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R

/** A screen's title bar with a back button (an arrow to the right, as the screens are right to left). */
@Composable
fun TopBar(title: String, modifier: Modifier = Modifier, elevated: Boolean = false, onBack: () -> Unit) {
    TopAppBar(modifier.fillMaxWidth(), backgroundColor = Color.White, elevation = if (elevated) 4.dp else 0.dp) {
        IconButton(onClick = onBack) {
            Icon(Icons.Filled.ArrowForward, contentDescription = stringResource(R.string.back))
        }
        Text(title, Modifier.padding(horizontal = 8.dp), fontWeight = FontWeight.Bold)
    }
}
