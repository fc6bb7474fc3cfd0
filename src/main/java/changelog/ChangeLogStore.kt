package changelog

/**
 * What changed in this version, shown once after an update; pending when the service announces a
 * newer list.
 */
object ChangeLogStore {
    val entries: List<String> = emptyList()

    var isPending = false
        private set

    fun setPending(pending: Boolean) {
        isPending = pending
    }
}
