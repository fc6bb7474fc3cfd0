package rf

import org.joda.time.DateTime

/** Dates as the service writes them (ISO 8601, as xs:dateTime). */
object DateUtils {
    fun parse(text: String): DateTime = DateTime.parse(text)
}
