package nf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations

/** A title bar: the back icon, then the title; tapping it goes back. */
@Composable
fun TpIconThenText(text: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.ArrowForward, contentDescription = stringResource(R.string.back))
        Text(text, Modifier.padding(horizontal = 8.dp), fontWeight = FontWeight.Bold)
    }
}

/** The change-phone graph's screens fade in and out. */
fun rootDefaultAnimations(): RootNavGraphDefaultAnimations = RootNavGraphDefaultAnimations.ACCOMPANIST_FADING
