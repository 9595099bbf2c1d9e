package unnamed

import android.content.Context
import android.provider.Settings
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils

/** Whether each of the special permissions that the settings screens grant is granted now. */
object PermissionChecker {
    /** Drawing over other apps. */
    fun checkTypeOne(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Posting notifications. */
    fun checkTypeTwo(): Boolean = NotificationUtils.areNotificationsEnabled()

    /** Modifying system settings. */
    fun checkTypeThree(): Boolean = Settings.System.canWrite(Utils.getApp())
}
