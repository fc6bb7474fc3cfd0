package config

/** The provider's support line, which the dashboard dials for a service still being set up. */
object SupportConfig {
    val supportUrl = "02190000000"
}
