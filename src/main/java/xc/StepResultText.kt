package xc

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** One line of what a step of the smart test found. */
@Composable
fun StepResultText(text: String) {
    Text(text = text)
}
