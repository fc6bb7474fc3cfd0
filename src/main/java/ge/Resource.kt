package ge

/** The result of one step of a longer job: its data, or what went wrong. */
sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()

    class Error(val error: Throwable) : Resource<Nothing>() {
        val exception: Throwable get() = error
    }
}
