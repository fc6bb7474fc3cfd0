package config

/** How the provider's support is reached from the login screen. */
object ContactSupport {
    /** The support WhatsApp number (international form), the provider's support line 021-90000000. */
    val contactInfo = ContactInfo(whatsapp = "982190000000")

    data class ContactInfo(val whatsapp: String?)
}
