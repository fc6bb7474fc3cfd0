package models

/** A discount on changing to one service. */
data class PromotionItem(
    val id: Int,
    val title: String,
    val description: String,
    val serviceId: Int,
    val serviceName: String,
    val discountPercent: Int
)
