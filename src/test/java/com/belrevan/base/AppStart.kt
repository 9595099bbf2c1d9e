package com.belrevan.base

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import com.belrevan.courier.call.widget_inner.CourierLookWidget
import com.belrevan.courier.call.widget_inner.CourierPkWidget
import com.belrevan.courier.call.widget_inner.CourierPullWidget
import com.belrevan.courier.call.widget_outer.CourierFindWidget
import com.belrevan.courier.call.widget_outer.CourierNoneWidget
import com.belrevan.courier.call.widget_outer.CourierOrderWidget
import com.belrevan.courier.call.widget_outer.CourierProgressWidget
import android.appwidget.AppWidgetManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WidgetRegistry

/**
 * Starts the app on Robolectric, the Android host here: Robolectric boots it from the manifest, so the real
 * Application start runs; then this runner does the host's part and no more: it opens the launcher screen,
 * adds each of the seven widgets and binds the live wallpaper as the system does, printing a line for each.
 * Not a test: run it by name, `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // The Application has already started when the test body runs, so these counts show what
        // its start registered.
        val app = Host.app
        println("start: ${app.javaClass.name} ran; WidgetRegistry switched ${if (WidgetRegistry.enabledState) "on" else "off"}, " +
            "${WidgetRegistry.adServices.size} ad services, ${WidgetRegistry.innerWidgets.size} inner widgets, " +
            "${WidgetRegistry.innerWidgetsWithLook.size} inner widgets with look, ${WidgetRegistry.shortcuts.size} shortcuts, " +
            "${WidgetRegistry.feedAdServices.size} feed ad services, ${WidgetRegistry.outerWidgets.size} outer widgets")

        // The launcher screen is read from the manifest's launch intent rather than named here, so
        // it follows whichever activity the manifest marks; !! fails at once if none is marked.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        // setup() runs create, start and resume, so the button's view exists before it is looked
        // up.
        val launcher = Robolectric.buildActivity(screen, launch).setup().get()
        val button = launcher.findViewById<TextView>(R.id.galleryButton)
        println("launcher: ${launcher.javaClass.name} resumed, showing the button \"${button.text}\"")

        // The same seven providers that WidgetsTest checks.
        for (widget in listOf(CourierOrderWidget::class.java, CourierProgressWidget::class.java, CourierNoneWidget::class.java,
            CourierFindWidget::class.java, CourierPkWidget::class.java, CourierPullWidget::class.java, CourierLookWidget::class.java)) {
            val id = Host.addWidget(widget)
            val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
            // The label is the root's first child; a layout without R.id.root prints null rather
            // than failing.
            val label = view.findViewById<android.view.View>(R.id.root)?.let { (it as android.view.ViewGroup).getChildAt(0) as TextView }
            println("widget: ${widget.simpleName} added as #$id, showing \"${label?.text}\"")
        }

        // the system wallpaper the live wallpaper draws on
        WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) })
        // Outside preview, becoming visible is what switches WidgetRegistry.activeState on, so it
        // is read only after setVisible.
        val engine = Host.attachWallpaper(preview = false)
        Host.setVisible(engine, true)
        println("live wallpaper: ${engine.javaClass.name} attached, preview ${engine.isPreview}, " +
            "WidgetRegistry active ${WidgetRegistry.activeState}")
    }
}
