package viewModel

import android.os.Bundle
import androidx.navigation.NavArgs

/** The web view's arguments (Safe-Args style, written by hand): the HTML to show. */
data class WebViewFragmentArgs(val content: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebViewFragmentArgs(bundle.getString("content"))
    }
}
