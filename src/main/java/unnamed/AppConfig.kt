package unnamed

import com.blankj.utilcode.util.AppUtils

/**
 * Debuggable means the installed app's manifest flag, read at run time.
 */
object AppConfig {
    /** Whether this is a debuggable build. */
    @JvmStatic
    fun isDebug(): Boolean = AppUtils.isAppDebug()
}
