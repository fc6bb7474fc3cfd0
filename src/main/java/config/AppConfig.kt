package config

/** Fixed settings of this build. */
object AppConfig {
    /** The build is published in the store whose page the contact screen's rate-app entry opens. */
    val isRateAppEnabled = true
}
