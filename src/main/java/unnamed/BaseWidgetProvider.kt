package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle

/** The courier widgets' base: a tap on a widget opens the app's launcher screen. */
abstract class BaseWidgetProvider : AppWidgetProvider() {

    abstract fun getWidgetCode(): Int

    /** Opens the launcher screen with the click bundle and this widget's code; one request code per widget. */
    fun buildPendingIntent(context: Context, bundle: Bundle): PendingIntent {
        // The package must have a launcher activity, or this throws.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtras(bundle)
            .putExtra(EXTRA_WIDGET_CODE, getWidgetCode())
        // Using the widget code as the request code keeps each widget's intent separate.
        // UPDATE_CURRENT swaps in the newest extras.
        return PendingIntent.getActivity(
            context, getWidgetCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        const val EXTRA_WIDGET_CODE = "widget_code"
    }
}
