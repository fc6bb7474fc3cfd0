package message

import rf.UiMessage

/** A message shown as a toast. */
class ToastMessage(val message: UiMessage)
