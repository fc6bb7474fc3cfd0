package model

/** The change of service the customer is about to ask for: the service and, with a promotion, its id and title. */
data class ChangeServiceRequest(
    val serviceId: Int,
    val serviceName: String,
    val promotionId: Int = 0,
    val promotionTitle: String? = null
)
