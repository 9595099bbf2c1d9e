package unnamed

/** Whether the live wallpaper's icon waits a day before it shows, in the key-value store. */
object DelaySwitch {
    /**
     * Reads false until the key is stored as true.
     */
    fun isEnabled(): Boolean = KeyValueStore.getBoolean("delay_switch")
}
