package widget

/**
 * The support line that the contact screen dials: the provider's support line 021-90000000, as in
 * config.ContactSupport.
 */
class SupportLine private constructor() {
    companion object {
        val phoneNumber = "02190000000"
    }
}
