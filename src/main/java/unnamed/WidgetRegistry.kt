package unnamed

/** Keeps the catalogues that CourierWidgetInitializer registers, and the registry's two switches. */
object WidgetRegistry {
    /**
     * Every catalogue is empty until its register call, so reading one before the Application's
     * start registers it gives size zero, not null.
     */
    var adServices = emptyArray<WidgetEntry>()
        private set
    var innerWidgets = emptyArray<WidgetEntry>()
        private set
    var innerWidgetsWithLook = emptyArray<WidgetEntry>()
        private set
    var shortcuts = emptyArray<ShortcutEntry>()
        private set
    var feedAdServices = emptyArray<WidgetEntry>()
        private set
    var outerWidgets = emptyArray<WidgetEntry>()
        private set

    /** Whether the registered parts run. */
    var enabledState = true
        private set

    /** Whether the live wallpaper shows outside its preview. */
    var activeState = false
        private set

    /**
     * Each register call replaces its catalogue whole: a second call drops the first call's
     * entries, and an empty array empties it.
     */
    fun registerAdServices(entries: Array<WidgetEntry>) { adServices = entries }

    fun registerInnerWidgets(entries: Array<WidgetEntry>) { innerWidgets = entries }

    fun registerInnerWidgetsWithLook(entries: Array<WidgetEntry>) { innerWidgetsWithLook = entries }

    fun registerShortcuts(entries: Array<ShortcutEntry>) { shortcuts = entries }

    fun registerFeedAdServices(entries: Array<WidgetEntry>) { feedAdServices = entries }

    fun registerOuterWidgets(entries: Array<WidgetEntry>) { outerWidgets = entries }

    fun setEnabled(enabled: Boolean) { enabledState = enabled }

    fun setActive(active: Boolean) { activeState = active }
}
