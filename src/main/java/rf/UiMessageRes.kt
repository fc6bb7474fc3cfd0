package rf

import androidx.annotation.StringRes

/** A string-resource message, under the top-level name RequestStaticIpFragment imports. */
class UiMessageRes(@StringRes resId: Int) : UiMessage.UiMessageRes(resId)
