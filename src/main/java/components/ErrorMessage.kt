package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import rf.UiMessage

/** A message in place of a screen's content that could not be shown. */
@Composable
fun ErrorMessage(uiMessage: UiMessage) {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        AppText(uiMessage.asString(LocalContext.current), textAlign = TextAlign.Center, color = colorResource(R.color.error))
    }
}
