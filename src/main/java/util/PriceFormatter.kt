package util

import java.util.Locale

/** Amounts of money as the app shows them: digits grouped by thousands. */
object PriceFormatter {
    @JvmStatic
    fun format(amount: String): String = String.format(Locale.US, "%,d", amount.trim().toLong())
}
