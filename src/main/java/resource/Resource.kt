package resource

import rf.UiMessage

/** The outcome of a request: its data, or the message of its failure. */
sealed class Resource<T> {
    class Success<T>(val data: T) : Resource<T>()
    class Error<T>(val message: UiMessage) : Resource<T>()
}
