package rf

/** Prices as the screens show them: digits in groups of three ("1200000" to "1,200,000"). */
object PriceFormatter {
    @JvmStatic
    fun format(price: String): String = price.trim().toLongOrNull()?.let { "%,d".format(java.util.Locale.ROOT, it) } ?: price
}
