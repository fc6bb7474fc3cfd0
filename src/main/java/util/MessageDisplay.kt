package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Toast
import com.Valronor.myshatel.utility.tools.Util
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

    /** Shows a text the service or the screen gives as a toast. */
    @JvmStatic
    fun showMessage(context: Context, message: String) = show(context, UiMessage.Text(message))
    /** Whether a network is connected or connecting. */
    @JvmStatic
    fun isNetworkAvailable(context: Context) = Util.isOnline(context)

    @JvmStatic
    fun isConnected(context: Context) = isNetworkAvailable(context)

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context, text: String?, duration: Int = Toast.LENGTH_SHORT) =
        Toast.makeText(context, text, duration).show()

    @JvmStatic
    fun showError(context: Context, text: String?) = showToast(context, text, Toast.LENGTH_LONG)

    @JvmStatic
    fun showErrorMessage(context: Context, text: String?) = showError(context, text)

    @JvmStatic
    fun showAlert(context: Context, message: UiMessage, duration: Int) = show(context, message, duration)

    /** Whether the device has a network connection (or one coming up). */
    @JvmStatic
    fun isOnline(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting == true

    /** Opens the dialer with the number or USSD code ("#" and all) ready to call. */
    @JvmStatic
    fun dial(context: Context, number: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, number, Toast.LENGTH_LONG).show()
        }
    }
    // attachments of tickets and replies (util/Attachments.kt)
    @JvmStatic
    fun attachmentSourceDialog(context: Context, onChoice: (DialogInterface, Int) -> Unit) = context.showAttachDialog(onChoice)

    @JvmStatic
    fun createCameraIntent(context: Context) = context.showCameraPicker()

    @JvmStatic
    fun createGalleryIntent(context: Context) = context.showGalleryPicker()

    @JvmStatic
    fun readFiles(context: Context, uris: List<Uri>) = context.getAttachments(uris)

    /** Closes the attachment source dialog that a screen opened and left open. */
    @JvmStatic
    fun dismiss(context: Context) = dismissAttachDialog()

    // ---- the menu's screens ----

    /** Opens a contact address (a tel: number opens the dialler). */
    @JvmStatic
    fun openContact(context: Context, contact: String) {
        val intent = Intent(if (contact.startsWith("tel:")) Intent.ACTION_DIAL else Intent.ACTION_VIEW, Uri.parse(contact))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, contact, Toast.LENGTH_LONG).show()
        }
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

fun Context.showMessage(message: UiMessage) = MessageDisplay.show(this, message)

fun showToast(context: Context, message: String) = MessageDisplay.showToast(context, message)
/** Shows the message as a toast; the duration is Toast.LENGTH_SHORT (0, the default) or LENGTH_LONG (1). */
fun Activity.display(message: UiMessage, duration: Int = Toast.LENGTH_SHORT) = MessageDisplay.show(this, message, duration)
