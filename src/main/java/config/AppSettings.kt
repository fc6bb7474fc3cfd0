package config

/** Remote feature switches: the intro turns the newer features on for newer builds. */
object AppSettings {
    var isFeatureEnabled = false
        private set

    fun setFeatureEnabled(enabled: Boolean) {
        isFeatureEnabled = enabled
    }
}
