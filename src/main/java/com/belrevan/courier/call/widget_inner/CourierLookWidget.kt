package com.belrevan.courier.call.widget_inner

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import com.blankj.utilcode.util.RomUtils
import com.belrevan.base.R
import unnamed.CourierWidgetProvider
import unnamed.EventTracker
import unnamed.KeyValueStore
import unnamed.StringDecoder

class CourierLookWidget : CourierWidgetProvider() {

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        KeyValueStore.putBoolean(
            StringDecoder.decode(""),
            true
        )
        if (RomUtils.isVivo()) {
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

        } else {
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

    override fun getWidgetCode(): Int {
        return 85003
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        appWidgetIds?.forEach {
            val remoteViews =
                RemoteViews(context.packageName, R.layout.layout_widget_courier_look)
            // 点击整个小部件时带上的参数
            remoteViews.setOnClickPendingIntent(
                R.id.root, buildPendingIntent(context, Bundle().apply {
                    putString(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    putString(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                })
            )
            appWidgetManager?.updateAppWidget(it, remoteViews)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            super.onReceive(context, intent)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
