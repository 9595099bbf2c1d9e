package unnamed

/** The live wallpaper's times, in the key-value store. */
object ClockPrefs {
    /**
     * Renaming these keys loses the stored times.
     */
    private const val KEY_START_TIME = "clock_start_time"
    private const val KEY_LAST_OPEN_TIME = "clock_last_open_time"

    @JvmStatic
    fun setStartTime(time: Long) = KeyValueStore.putLong(KEY_START_TIME, time)

    /**
     * Reads 0 when never set.
     */
    @JvmStatic
    fun getLastOpenTime(): Long = KeyValueStore.getLong(KEY_LAST_OPEN_TIME)

    @JvmStatic
    fun setLastOpenTime(time: Long) = KeyValueStore.putLong(KEY_LAST_OPEN_TIME, time)
}
