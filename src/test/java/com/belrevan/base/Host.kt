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
import android.hardware.display.DisplayManagerGlobal
import android.view.Display
import android.view.DisplayInfo
import android.view.WindowManager
import com.dormero.bridge.pwall.LiveWallpaperService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDisplayManagerGlobal
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The Android host's part, as the launcher, the widget host and the wallpaper system do it. */
object Host {
    val app get() = RuntimeEnvironment.getApplication()

    /** Adds a widget as a launcher does: with the initial layout of its appwidget-provider xml. */
    fun addWidget(provider: Class<out AppWidgetProvider>): Int {
        val info = app.packageManager.getReceiverInfo(ComponentName(app, provider), PackageManager.GET_META_DATA)
        val xml: XmlResourceParser = info.loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
        // The parser starts before the document's first tag; it must stand on the
        // appwidget-provider element before its attributes can be read.
        while (xml.name != "appwidget-provider") xml.next()
        // 0 when the attribute is missing.
        val layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout)
    }

    /** Binds the live wallpaper and attaches its engine as the wallpaper system does. */
    fun attachWallpaper(preview: Boolean): LiveWallpaperService.LiveEngine {
        val service = Robolectric.buildService(LiveWallpaperService::class.java).create().get()
        val binder = service.onBind(Intent(WallpaperService.SERVICE_INTERFACE))
        val size = app.resources.displayMetrics
        // Attaching through the service's binder interface, as the system does, lets
        // WallpaperService create the engine itself.
        IWallpaperService.Stub.asInterface(binder).attach(
            Connection(), Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview,
            size.widthPixels, size.heightPixels, Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null,
        )
        // Engine creation is posted to the main looper; idling runs it before mActiveEngines is
        // read.
        idle()
        // Each call builds a new service, so exactly one engine is expected; single() fails on
        // none or several.
        val wrapper = ReflectionHelpers.getField<Map<*, *>>(service, "mActiveEngines").values.single()
        return ReflectionHelpers.getField(wrapper, "mEngine")
    }

    /**
     * Shows or hides the wallpaper as the system does, through the engine's IWallpaperEngine. The engine reports
     * visibility only on a display whose committed state is on, which Robolectric's display does not set.
     */
    fun setVisible(engine: WallpaperService.Engine, visible: Boolean) {
        val displays = DisplayManagerGlobal.getInstance()
        // The changed info is pushed through changeDisplay so the display's listeners, the engine
        // among them, see the display as on.
        val info = displays.getDisplayInfo(Display.DEFAULT_DISPLAY).apply { committedState = Display.STATE_ON }
        ReflectionHelpers.callInstanceMethod<Any>(Shadow.extract<ShadowDisplayManagerGlobal>(displays), "changeDisplay",
            ClassParameter.from(Int::class.java, Display.DEFAULT_DISPLAY), ClassParameter.from(DisplayInfo::class.java, info))
        ReflectionHelpers.getField<IWallpaperEngine>(engine, "mIWallpaperEngine").setVisibility(visible)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds: work that the app hands to background threads. */
    fun await(done: () -> Boolean) {
        // 20 seconds bound the wait, so a condition that never holds fails with "timed out" rather
        // than hanging the run.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep gives background threads time to finish; idle then runs what they posted
            // to the main looper.
            Thread.sleep(10)
            idle()
        }
    }

    /**
     * Ignores every callback: the engine needs only a connection to call into.
     */
    private class Connection : IWallpaperConnection.Stub() {
        override fun attachEngine(engine: IWallpaperEngine?, displayId: Int) {}
        override fun engineShown(engine: IWallpaperEngine?) {}
        override fun setWallpaper(name: String?): ParcelFileDescriptor? = null
        override fun onWallpaperColorsChanged(colors: WallpaperColors?, displayId: Int) {}
        override fun onLocalWallpaperColorsChanged(area: RectF?, colors: WallpaperColors?, displayId: Int) {}
    }
}
