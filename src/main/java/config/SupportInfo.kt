package config

/** How the provider's support is reached from the menu: its phone line, 021-90000000. */
object SupportInfo {
    val contact = "tel:02190000000"
}
