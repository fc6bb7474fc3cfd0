package model

/** One choice of a change-of-service filter (key as the service knows it, value as shown), or the chosen service (id, name). */
@JvmRecord
data class FilterOption(val key: String, val value: String)
