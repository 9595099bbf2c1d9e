package unnamed

import com.blankj.utilcode.util.SPUtils

/** The app's key-value store, on SharedPreferences. */
object KeyValueStore {
    private val preferences: SPUtils get() = SPUtils.getInstance()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = preferences.put(key, value)

    /**
     * A missing key reads as false.
     */
    @JvmStatic
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    @JvmStatic
    fun putLong(key: String, value: Long) = preferences.put(key, value)

    /**
     * A missing key reads as 0, which callers take as never set.
     */
    @JvmStatic
    fun getLong(key: String): Long = preferences.getLong(key, 0L)
}
