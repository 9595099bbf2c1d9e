package com.belrevan.base

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.graphics.RectF
import android.os.Binder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.service.wallpaper.IWallpaperConnection
import android.service.wallpaper.IWallpaperEngine
import android.service.wallpaper.IWallpaperService
import android.service.wallpaper.WallpaperService
import android.view.Display
import android.view.WindowManager
import com.dormero.bridge.pwall.LiveWallpaperService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The Android host's part, as the launcher, the widget host and the wallpaper system do it. */
object Host {
    val app get() = RuntimeEnvironment.getApplication()

    /** Adds a widget as a launcher does: with the initial layout of its appwidget-provider xml. */
    fun addWidget(provider: Class<out AppWidgetProvider>): Int {
        val info = app.packageManager.getReceiverInfo(ComponentName(app, provider), PackageManager.GET_META_DATA)
        val xml: XmlResourceParser = info.loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
        while (xml.name != "appwidget-provider") xml.next()
        val layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout)
    }

    /** Binds the live wallpaper and attaches its engine as the wallpaper system does. */
    fun attachWallpaper(preview: Boolean): LiveWallpaperService.LiveEngine {
        val service = Robolectric.buildService(LiveWallpaperService::class.java).create().get()
        val binder = service.onBind(Intent(WallpaperService.SERVICE_INTERFACE))
        val size = app.resources.displayMetrics
        IWallpaperService.Stub.asInterface(binder).attach(
            Connection(), Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview,
            size.widthPixels, size.heightPixels, Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null,
        )
        idle()
        val wrapper = ReflectionHelpers.getField<Map<*, *>>(service, "mActiveEngines").values.single()
        return ReflectionHelpers.getField(wrapper, "mEngine")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds: work that the app hands to background threads. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    private class Connection : IWallpaperConnection.Stub() {
        override fun attachEngine(engine: IWallpaperEngine?, displayId: Int) {}
        override fun engineShown(engine: IWallpaperEngine?) {}
        override fun setWallpaper(name: String?): ParcelFileDescriptor? = null
        override fun onWallpaperColorsChanged(colors: WallpaperColors?, displayId: Int) {}
        override fun onLocalWallpaperColorsChanged(area: RectF?, colors: WallpaperColors?, displayId: Int) {}
    }
}
