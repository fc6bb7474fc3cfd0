package versioning

/**
 * The app version the service announces ("major.minor.build" from GetCurrentMobileAppVersion): a
 * newer major forces the update, a newer minor offers it, and the build number marks the changes.
 */
data class AppVersion(val majorVersion: Int, val minorVersion: Int, val buildNumber: Int) {
    val forceVersion get() = majorVersion
    val optionalVersion get() = minorVersion
    val changeLogVersion get() = buildNumber

    companion object {
        fun parse(version: String): AppVersion {
            val parts = version.trim().split(".").map { it.toIntOrNull() ?: 0 }
            return AppVersion(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
        }
    }
}
