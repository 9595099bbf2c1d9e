package unnamed

import com.blankj.utilcode.util.ThreadUtils

/** Runs work on the main thread (now, or after a delay) or on a background thread. */
object MainThread {
    @JvmStatic
    fun post(block: Runnable) = ThreadUtils.runOnUiThread(block)

    @JvmStatic
    fun postDelayed(block: Runnable, delayMillis: Long) = ThreadUtils.runOnUiThreadDelayed(block, delayMillis)

    /**
     * In a cached pool, idle threads are reused and new ones are made when all are busy.
     */
    @JvmStatic
    fun runInBackground(block: Runnable) = ThreadUtils.getCachedPool().execute(block)
}
