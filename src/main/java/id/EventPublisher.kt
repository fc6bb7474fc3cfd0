package id

/** A plain event bus: what one screen publishes, the others that subscribed receive (on the caller's thread). */
class EventPublisher private constructor() {
    private val subscribers = mutableListOf<(Any) -> Unit>()

    fun subscribe(subscriber: (Any) -> Unit) {
        subscribers.add(subscriber)
    }

    fun unsubscribe(subscriber: (Any) -> Unit) {
        subscribers.remove(subscriber)
    }

    fun publish(event: Any) {
        subscribers.toList().forEach { it(event) }
    }

    companion object {
        private val instance = EventPublisher()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** A new ticket of this type was opened. */
data class TicketCreatedEvent(val ticketType: String)
