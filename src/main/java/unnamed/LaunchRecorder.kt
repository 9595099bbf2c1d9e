package unnamed

/** When the app's page was last launched, in the key-value store. */
object LaunchRecorder {
    /**
     * Reads 0 until a launch time is stored.
     */
    val lastLaunchTime: Long
        get() = KeyValueStore.getLong("last_launch_time")
}
