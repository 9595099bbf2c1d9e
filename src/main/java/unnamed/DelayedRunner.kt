package unnamed

/** Runs a block on the main thread after a delay. */
object DelayedRunner {
    fun runAfter(block: () -> Unit, delayMillis: Long) = MainThread.postDelayed({ block() }, delayMillis)
}
