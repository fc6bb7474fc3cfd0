package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import message.ToastMessage
import rf.UiMessage

/** Shows messages to the user and opens links, for the screens of the newer generations. */
object MessageDisplay {
    /** Shows the message as a toast; the duration is Toast.LENGTH_SHORT or LENGTH_LONG. */
    @JvmStatic
    @JvmOverloads
    fun show(context: Context, message: UiMessage, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message.asString(context), duration).show()
    }

    @JvmStatic
    fun showUiMessage(context: Context, message: UiMessage, duration: Int) = show(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun showMessage(context: Context, message: UiMessage, duration: Int = Toast.LENGTH_SHORT) = show(context, message, duration)

    /** Opens the address in the browser (or the app that handles it). */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, url, Toast.LENGTH_LONG).show()
        }
    }

    /** Opens a WhatsApp chat with the number (international form, digits only). */
    @JvmStatic
    fun openWhatsapp(context: Context, number: String) = openUrl(context, "https://wa.me/$number")

    // ---- the menu's screens ----

    /** Whether the device has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetworkInfo?.isConnected == true

    /** Opens a contact address (a tel: number opens the dialler). */
    @JvmStatic
    fun openContact(context: Context, contact: String) {
        val intent = Intent(if (contact.startsWith("tel:")) Intent.ACTION_DIAL else Intent.ACTION_VIEW, Uri.parse(contact))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    @JvmOverloads
    fun showError(context: Context, message: UiMessage, duration: Int = Toast.LENGTH_SHORT) = show(context, message, duration)

    @JvmStatic
    fun showMessage(context: Context, toast: ToastMessage) = show(context, toast.message)
}

fun Activity.openUrl(url: String) = MessageDisplay.openUrl(this, url)

fun Activity.displayMessage(message: UiMessage) = MessageDisplay.show(this, message)

fun Activity.showMessage(message: UiMessage, duration: Int) = MessageDisplay.show(this, message, duration)

fun Activity.showMessage(message: UiMessage) = MessageDisplay.show(this, message)
