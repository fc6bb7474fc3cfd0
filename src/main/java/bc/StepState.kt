package bc

import androidx.compose.runtime.Composable

/** Where a step of the smart test is; a finished step carries what it found. */
sealed class StepState {
    object Idle : StepState()
    object Loading : StepState()
    class Success(val content: @Composable () -> Unit) : StepState()

    /** enabled: the step applies to this connection, so its guide is offered (action opens it). */
    class Failure(val enabled: Boolean, val action: () -> Unit, val content: @Composable () -> Unit) : StepState()
}
