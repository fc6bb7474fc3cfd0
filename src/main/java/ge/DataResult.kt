package ge

/** A repository's answer: the value, or the failure whose message can be shown to the user. */
sealed class DataResult<out T> {
    data class Success<out T>(val value: T) : DataResult<T>()

    data class Failure(val error: Throwable) : DataResult<Nothing>()
}
