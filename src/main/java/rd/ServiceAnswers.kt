package rd

import ge.DataResult
import org.ksoap2.serialization.SoapObject
import java.io.IOException

/** The service's answer as a repository's result: a failure carries a message for the user. */
internal suspend fun <T> serviceResult(block: suspend () -> T): DataResult<T> = try {
    DataResult.Success(block())
} catch (e: ServiceClient.NotAuthenticatedException) {
    DataResult.Failure(IOException("نشست شما معتبر نیست؛ لطفا دوباره وارد شوید", e))
} catch (e: IOException) {
    DataResult.Failure(IOException("ارتباط با سرور برقرار نشد", e))
}

/** The answer's one record (null when the service answered an empty one). */
internal fun Any?.record(): SoapObject? =
    ((this as? SoapObject)?.takeIf { it.propertyCount > 0 }?.getProperty(0) as? SoapObject)?.takeIf { it.propertyCount > 0 }

/** The answer's list of records. */
internal fun Any?.records(): List<SoapObject> {
    val list = (this as? SoapObject)?.takeIf { it.propertyCount > 0 }?.getProperty(0) as? SoapObject ?: return emptyList()
    return (0 until list.propertyCount).map { list.getProperty(it) as SoapObject }
}

/** The answer's one text. */
internal fun Any?.value(): String = (this as? SoapObject)?.takeIf { it.propertyCount > 0 }?.getProperty(0)?.toString().orEmpty()

/** A field's text; the service writes an empty text as "-". */
internal fun SoapObject.text(name: String): String = getProperty(name).toString().let { if (it == "-") "" else it }

internal fun SoapObject.long(name: String): Long = text(name).toLong()
