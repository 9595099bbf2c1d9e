package com.belrevan.courier

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.belrevan.base.Host
import com.belrevan.base.R
import com.belrevan.courier.call.widget_inner.CourierLookWidget
import com.belrevan.courier.call.widget_inner.CourierPkWidget
import com.belrevan.courier.call.widget_inner.CourierPullWidget
import com.belrevan.courier.call.widget_outer.CourierFindWidget
import com.belrevan.courier.call.widget_outer.CourierNoneWidget
import com.belrevan.courier.call.widget_outer.CourierOrderWidget
import com.belrevan.courier.call.widget_outer.CourierProgressWidget
import com.belrevan.zxing.CustomFullScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.BaseWidgetProvider
import unnamed.KeyValueStore
import unnamed.Logger
import unnamed.WidgetRegistry

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * The code each widget's tap must carry: 851xx for the outer widgets, 850xx for the inner
     * ones.
     */
    private val widgets = listOf(
        CourierOrderWidget::class.java to 85101, CourierProgressWidget::class.java to 85102,
        CourierNoneWidget::class.java to 85103, CourierFindWidget::class.java to 85104,
        CourierPkWidget::class.java to 85001, CourierPullWidget::class.java to 85002, CourierLookWidget::class.java to 85003,
    )

    @Test
    fun appStartRegistersTheCataloguesAndSwitchesTheRegistryOff() {
        // These counts are what the Application's start registers; adding or dropping an entry in
        // a catalogue changes them.
        assertEquals(4, WidgetRegistry.adServices.size)
        assertEquals(2, WidgetRegistry.innerWidgets.size)
        assertEquals(3, WidgetRegistry.innerWidgetsWithLook.size)
        assertEquals(7, WidgetRegistry.shortcuts.size)
        assertEquals(5, WidgetRegistry.feedAdServices.size)
        assertEquals(4, WidgetRegistry.outerWidgets.size)
        assertEquals(CourierFindWidget::class.java, WidgetRegistry.outerWidgets.last().target)
        assertEquals(R.drawable.ext_shortcut_boost, WidgetRegistry.shortcuts.last().icon)
        // The start switches the registry off, against its default of true.
        assertFalse(WidgetRegistry.enabledState)
    }

    @Test
    fun eachWidgetShowsItsOwnLayoutAndItsTapOpensTheLauncherWithItsCode() {
        val labels = HashSet<CharSequence>()
        for ((widget, code) in widgets) {
            val view = shadowOf(AppWidgetManager.getInstance(Host.app)).getViewFor(Host.addWidget(widget))
            val root = view.findViewById<ViewGroup>(R.id.root)
            // Labels go into a set: two widgets sharing a layout would give one label and fail the
            // count of seven.
            labels.add((root.getChildAt(0) as TextView).text)

            root.performClick()
            // The tap's pending intent is sent through the main looper; idling delivers it before
            // the started activity is read.
            Host.idle()
            val opened = shadowOf(Host.app).nextStartedActivity
            assertEquals(widget.simpleName, CustomFullScanActivity::class.java.name, opened.resolveActivity(Host.app.packageManager).className)
            assertEquals(widget.simpleName, code, opened.getIntExtra(BaseWidgetProvider.EXTRA_WIDGET_CODE, 0))
        }
        assertEquals("seven different layouts", 7, labels.size)
    }

    @Test
    fun enablingStoresTheWidgetFlagAndDisablingTracksAnEvent() {
        for (widget in listOf(CourierFindWidget(), CourierPkWidget())) { // an outer and an inner widget
            // The flag is reset before each widget, so the true read after enabling comes from
            // this widget.
            KeyValueStore.putBoolean("", false)
            // The log is cleared for each widget, so the counts of 1 and 2 are this widget's own
            // events.
            ShadowLog.clear()
            receive(widget, AppWidgetManager.ACTION_APPWIDGET_ENABLED)
            assertTrue(KeyValueStore.getBoolean(""))
            assertEquals(1, events())

            receive(widget, AppWidgetManager.ACTION_APPWIDGET_DISABLED)
            assertEquals(2, events())
        }
    }

    @Test
    fun aWidgetKeepsItsTapIntentWhenAnotherWidgetMakesOne() {
        // The Pk widget's intent is made afterwards; the order intent must still carry 85101 and
        // not take the later widget's code.
        val order = CourierOrderWidget().buildPendingIntent(Host.app, Bundle())
        CourierPkWidget().buildPendingIntent(Host.app, Bundle())
        assertTrue(order.isImmutable)
        assertEquals(85101, shadowOf(order).savedIntent.getIntExtra(BaseWidgetProvider.EXTRA_WIDGET_CODE, 0))
    }

    private fun receive(widget: AppWidgetProvider, action: String) = widget.onReceive(Host.app, Intent(action))

    private fun events() = ShadowLog.getLogsForTag(Logger.TAG).count { it.msg.startsWith("event: ") }
}
