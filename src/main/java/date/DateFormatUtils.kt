package date

import com.Valronor.myshatel.utility.tools.CalendarTool
import org.joda.time.LocalDate
import java.util.Date
import java.util.Locale

/** Dates as the app shows them: Persian (Solar Hijri) "yyyy/MM/dd". */
object DateFormatUtils {
    @JvmStatic
    fun format(date: Date): String = String.format(Locale.US, "%d/%02d/%02d",
        *CalendarTool().GregorianToShamsi(date).split("/").map { it.toInt() }.toTypedArray())

    @JvmStatic
    fun format(date: LocalDate): String = format(date.toDate())

    /** The day of a Persian "yyyy/MM/dd" (padded or not), or null when the text is not one. */
    @JvmStatic
    fun parse(persian: String): LocalDate? {
        val parts = persian.trim().split("/")
        if (parts.size != 3 || parts.any { p -> p.isEmpty() || !p.all { it.isDigit() } }) return null
        val (y, m, d) = CalendarTool().shamsiToGregorian(parts.toTypedArray()).toList()
        return LocalDate(y, m, d)
    }

    /** The moment a day of a Persian date starts (epoch milliseconds). */
    @JvmStatic
    fun millis(persian: String): Long = parse(persian)!!.toDate().time
}
