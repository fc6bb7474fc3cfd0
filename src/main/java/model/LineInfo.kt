package model

/** The phone line the internet service runs on, as the provider's service knows it. */
data class LineInfo(val number: String, val serviceName: String)
