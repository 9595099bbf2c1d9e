package unnamed

/** One part in a WidgetRegistry catalogue: its class and the two strings it is registered with. */
data class WidgetEntry(val target: Class<*>, val key: String, val name: String)
