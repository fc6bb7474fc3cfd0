package md

import java.util.Locale

/** An amount of traffic for the screen: [text] the number in gigabytes, [unit] its unit. */
data class TrafficAmount(val kilobytes: Long, val text: String, val unit: String)

object TrafficAmountFactory {
    private const val KB_PER_GB = 1024.0 * 1024.0
    private const val GB = "گیگابایت"

    /** KB to gigabytes, with two decimals, or rounded to whole gigabytes. */
    fun create(kilobytes: Long, whole: Boolean): TrafficAmount {
        val gb = kilobytes / KB_PER_GB
        val text = if (whole) Math.round(gb).toString() else String.format(Locale.ROOT, "%.2f", gb)
        return TrafficAmount(kilobytes, text, GB)
    }
}
