package resource

/** Data for a screen, or a step of a longer job: loaded, or the failure that kept it from loading. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val error: Throwable) : Resource<Nothing>() {
        val exception: Throwable get() = error
    }
}
