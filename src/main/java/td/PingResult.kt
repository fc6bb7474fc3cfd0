package td

/** One hop of a trace: the address that answered at this hop (null: none did), and whether it is the host. */
data class PingResult(val hop: Int, val address: String?, val time: String?, val reached: Boolean)
