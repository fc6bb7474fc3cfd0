package widget

/**
 * The support line that the contact screen dials (its caller names it so; it holds no view model,
 * only the number): the provider's support line 021-90000000, as in config.ContactSupport.
 */
class WidgetConfigureViewModel private constructor() {
    companion object {
        val phoneNumber = "02190000000"
    }
}
