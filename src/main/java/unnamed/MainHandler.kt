package unnamed

/** MainThread under the name the live wallpaper uses. */
object MainHandler {
    @JvmStatic
    fun post(block: Runnable) = MainThread.post(block)

    @JvmStatic
    fun postDelayed(block: Runnable, delayMillis: Long) = MainThread.postDelayed(block, delayMillis)
}
