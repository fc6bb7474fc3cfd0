package model

/** A promotion of the dashboard's carousel; its image and link may be empty. */
data class Promotion(val id: Long, val title: String, val imageUrl: String, val linkUrl: String)
