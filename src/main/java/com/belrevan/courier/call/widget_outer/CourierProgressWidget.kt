package com.belrevan.courier.call.widget_outer

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import com.blankj.utilcode.util.RomUtils
import com.belrevan.base.R
import unnamed.BaseWidgetProvider
import unnamed.EventTracker
import unnamed.KeyValueStore
import unnamed.StringDecoder

class CourierProgressWidget  : BaseWidgetProvider() {

    override fun getWidgetCode(): Int = 85102

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        KeyValueStore.putBoolean(StringDecoder.decode(""),true)
        if (RomUtils.isVivo()) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            super.onReceive(context, intent)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach { appWidgetId ->
            val views: RemoteViews = RemoteViews(context.packageName, R.layout.layout_widget_courier_progress)
            views.setOnClickPendingIntent(R.id.root, buildPendingIntent(context, Bundle().apply {
                putString(StringDecoder.decode(""), StringDecoder.decode(""))
                putString(StringDecoder.decode(""), StringDecoder.decode(""))
            }))
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

}
