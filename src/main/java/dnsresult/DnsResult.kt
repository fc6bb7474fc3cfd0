package dnsresult

/** One answer of a lookup: the record type (A, AAAA, CNAME) and its value, or a failure (NXDOMAIN, TIMEOUT) and the name or server. */
data class DnsResult(val type: String, val value: String)
