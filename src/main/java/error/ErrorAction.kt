package error

import rf.UiMessage

/** The button of an error view: its label and what it does. */
class ErrorAction(val label: UiMessage, val onClick: () -> Unit)
