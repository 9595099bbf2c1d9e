package unnamed

import android.util.Log

/** The app's log. */
object Logger {
    const val TAG = "Courier"

    @JvmStatic
    fun log(message: String) {
        // Logged at info level under the tag "Courier", in every build.
        Log.i(TAG, message)
    }
}
