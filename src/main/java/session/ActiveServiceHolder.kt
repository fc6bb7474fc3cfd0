package session

/** The id of the service the dashboard shows now (-1 before one is shown), for the extend action. */
object ActiveServiceHolder {
    var serviceId: Int = -1
}
