package util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.core.content.FileProvider
import com.Valronor.myshatel.R
import resource.Resource
import je.Attachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import rf.UiMessage
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.WeakReference

// The files a ticket or a reply carries: picked from the camera or the gallery, copied into the
// app's cache (res/xml/attachment_paths, shared with the camera through the FileProvider).

private const val FOLDER = "attachments"
private var sourceDialog: WeakReference<AlertDialog>? = null

private fun Context.attachmentFolder() = File(cacheDir, FOLDER).apply { mkdirs() }

/** Asks where the file comes from: 0 the camera, 1 the gallery. */
fun Context.showAttachDialog(onChoice: (DialogInterface, Int) -> Unit): AlertDialog =
    AlertDialog.Builder(this)
        .setItems(arrayOf(getString(R.string.camera), getString(R.string.gallery))) { dialog, which -> onChoice(dialog, which) }
        .create()
        .also { sourceDialog = WeakReference(it) }

/** Closes the source dialog if it is still open. */
fun dismissAttachDialog() {
    sourceDialog?.get()?.takeIf { it.isShowing }?.dismiss()
    sourceDialog = null
}

/** The camera's intent and the address it writes the photo to, or null when no camera app can take it. */
fun Context.showCameraPicker(): Pair<Intent, Uri>? {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    if (intent.resolveActivity(packageManager) == null) return null
    val photo = File.createTempFile("camera", ".jpg", attachmentFolder())
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photo)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    return intent to uri
}

/** Picks one or more images. */
fun Context.showGalleryPicker(): Intent = Intent(Intent.ACTION_GET_CONTENT)
    .setType("image/*")
    .addCategory(Intent.CATEGORY_OPENABLE)
    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

/** Copies each file into the cache: one result per address, an error for one that can't be read. */
fun Context.getAttachments(uris: List<Uri>): Flow<Resource<Attachment>> = flow {
    for (uri in uris) {
        emit(try {
            Resource.Success(copyToCache(uri))
        } catch (e: IOException) {
            Resource.Error(e)
        })
    }
}.flowOn(Dispatchers.IO)

private fun Context.copyToCache(uri: Uri): Attachment {
    val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: uri.lastPathSegment ?: FOLDER
    val copy = File.createTempFile("attachment", null, attachmentFolder())
    val input = contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
    val size = input.use { source -> copy.outputStream().use { source.copyTo(it) } }
    return Attachment(name, size, copy)
}

/** Deletes the copies of the attachments and the camera's photos. */
fun Context.clearCache() {
    File(cacheDir, FOLDER).deleteRecursively()
}

fun Context.showUiMessage(message: UiMessage, duration: Int = Toast.LENGTH_SHORT) = MessageDisplay.show(this, message, duration)
