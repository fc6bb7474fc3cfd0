package rf

import android.content.Context
import androidx.annotation.StringRes

/**
 * A message for the user, as text or as a string resource. The screens name its kinds by several
 * names (Text and TextMessage, UiMessageRes, Res, ResId, StringResource and Resource): each is one
 * of the two.
 */
sealed class UiMessage {
    abstract fun asString(context: Context): String

    open class Text(val text: String) : UiMessage() {
        override fun asString(context: Context) = text
    }

    class TextMessage(text: String) : Text(text)

    open class UiMessageRes(@StringRes val resId: Int) : UiMessage() {
        override fun asString(context: Context): String = context.getString(resId)
    }

    class Res(@StringRes resId: Int) : UiMessageRes(resId)
    class ResId(@StringRes resId: Int) : UiMessageRes(resId)
    class StringResource(@StringRes resId: Int) : UiMessageRes(resId)
    class Resource(@StringRes resId: Int) : UiMessageRes(resId)
}
