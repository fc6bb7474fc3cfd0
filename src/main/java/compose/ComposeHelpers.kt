@file:JvmName("ComposeHelpers")

package compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Modifier.padding(dp.dp), for Java callers (Dp is an inline class Java can't build). */
fun padding(dp: Int): Modifier = Modifier.padding(dp.dp)
