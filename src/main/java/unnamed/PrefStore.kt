package unnamed

/** The key-value store under the name the live wallpaper's Java uses. */
object PrefStore {
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = KeyValueStore.putBoolean(key, value)

    @JvmStatic
    fun getBoolean(key: String): Boolean = KeyValueStore.getBoolean(key)
}
