package unnamed

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/**
 * Changes only the given activity's window.
 */
object StatusBarHelper {
    /** Dark status bar icons on a light bar when [light] is true. */
    fun setLightStatusBar(activity: Activity, light: Boolean) = BarUtils.setStatusBarLightMode(activity, light)
}
