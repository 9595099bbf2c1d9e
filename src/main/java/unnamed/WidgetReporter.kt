package unnamed

/** The event tracker under the name the inner widgets use. */
object WidgetReporter {
    fun report(vararg fields: String) = EventTracker.track(*fields)
}
