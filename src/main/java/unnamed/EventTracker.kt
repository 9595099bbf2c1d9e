package unnamed

/** The app's event tracking. No analytics server is here: an event is recorded as one log line with its fields. */
object EventTracker {
    /**
     * trackClick("scan", "gallery") logs "event: click | scan | gallery".
     */
    @JvmStatic
    fun track(vararg fields: String) = Logger.log(fields.joinToString(" | ", prefix = "event: "))

    @JvmStatic
    fun trackShow(vararg fields: String) = track("show", *fields)

    @JvmStatic
    fun trackClick(vararg fields: String) = track("click", *fields)
}
