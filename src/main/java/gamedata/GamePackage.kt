package gamedata

import java.io.Serializable

/** A game profile: the games it serves, its price in Rial for the rest of the paid period, and whether it is the active one. */
data class GamePackage(val id: Int, val name: String, val games: String, val priceRial: Long, val active: Boolean) : Serializable
