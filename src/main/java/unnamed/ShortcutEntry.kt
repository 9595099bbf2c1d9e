package unnamed

/** One desktop shortcut in the WidgetRegistry catalogue: its icon and the two strings it is registered with. */
data class ShortcutEntry(val icon: Int, val key: String, val name: String)
