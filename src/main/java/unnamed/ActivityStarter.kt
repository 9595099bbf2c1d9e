package unnamed

import android.content.Intent
import com.blankj.utilcode.util.Utils

/** Starts an activity from the app's context, in a new task when [newTask] is set. */
object ActivityStarter {
    @JvmStatic
    fun start(intent: Intent, newTask: Boolean) {
        // This changes the caller's own intent, which starts from the application context.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Utils.getApp().startActivity(intent)
    }
}
