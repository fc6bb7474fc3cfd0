package viewModel

import android.os.Bundle
import androidx.navigation.NavArgs

/** The web view's arguments (Safe-Args style, written by hand; the file names it WebViewViewModel): the HTML to show. */
data class WebViewViewModel(val content: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebViewViewModel(bundle.getString("content"))
    }
}
