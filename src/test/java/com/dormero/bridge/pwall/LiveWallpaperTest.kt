package com.dormero.bridge.pwall

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import com.belrevan.base.Host
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.noah.flownotify.NewFlowNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.WidgetRegistry
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * Native graphics, so drawing onto a bitmap produces real pixels to compare.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveWallpaperTest {
    /**
     * Kept so tearDown can restore it after at() changes the default zone; otherwise later tests
     * would run in a shifted zone.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        SPUtils.getInstance().clear(true) // blankj keeps the store of an earlier test's app
        // Every test starts on a known wallpaper colour, which is read back at (2, 2).
        setWallpaper(Color.rgb(10, 20, 30))
    }

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    @Test
    fun drawsTheWallpaperAndTheIconForTheHourWithABadgeAfterSix() {
        val engine = Host.attachWallpaper(preview = false)
        // Hours 9, 15 and 20 each pick a different icon; at 20 either breath frame may be showing.
        for ((hour, icons) in listOf(9 to listOf(R.drawable.pwall_parcel), 15 to listOf(R.drawable.pwall_sao),
            20 to listOf(R.drawable.pwall_breath_1, R.drawable.pwall_breath_2))) {
            at(hour)
            val screen = draw(engine)
            val icon = engine.clockRect
            // (2, 2) lies outside the icon, so it shows the system wallpaper's colour.
            assertEquals(Color.rgb(10, 20, 30), screen.getPixel(2, 2))
            assertTrue("icon at $hour", screen.getPixel(icon.centerX(), icon.centerY()) in icons.map(::colorOf))
            // The badge is sampled 2 px below the icon's top and 6 px in from its right edge; it
            // is red only from hour 18.
            val badge = screen.getPixel(icon.right - 2 - 4, icon.top + 2)
            if (hour >= 18) assertEquals(Color.RED, badge) else assertNotEquals(Color.RED, badge)
        }
    }

    @Test
    fun drawsTheSystemWallpaperAgainWhenItChanged() {
        val engine = Host.attachWallpaper(preview = false)
        draw(engine)
        // The wallpaper changes after a first draw, so the next draw must not reuse the earlier
        // bitmap.
        setWallpaper(Color.rgb(200, 100, 0))
        assertEquals(Color.rgb(200, 100, 0), draw(engine).getPixel(2, 2))
    }

    @Test
    fun theIconCanBeDraggedUpAndDownWithinItsBounds() {
        val engine = Host.attachWallpaper(preview = false)
        draw(engine)
        val height = engine.clockRect.height()
        // Dragging to y 0 stops the top at a quarter of the screen height, and dragging to the
        // bottom stops it at height minus 200: on an 800 px screen, 200 and 600.
        drag(engine, engine.clockRect.top + 10f, 0f)
        assertEquals(ScreenUtils.getScreenHeight() / 4, engine.clockRect.top)
        drag(engine, engine.clockRect.top + 10f, ScreenUtils.getScreenHeight().toFloat())
        assertEquals(ScreenUtils.getScreenHeight() - 200, engine.clockRect.top)
        // A drag moves the icon without resizing it.
        assertEquals(height, engine.clockRect.height())
        assertNull("a drag opens nothing", shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    fun tappingTheIconOpensTheAppPageAndATapBesideItOrASecondTapWithinTwoSecondsDoesNothing() {
        val engine = Host.attachWallpaper(preview = false)
        draw(engine)
        // x = 10 is beside the icon, at the icon's height.
        tap(engine, engine.clockRect.centerY().toFloat(), x = 10f)
        assertNull("a tap beside the icon opens nothing", shadowOf(Host.app).nextStartedActivity)
        tap(engine, engine.clockRect.centerY().toFloat())
        assertNotNull(shadowOf(Host.app).nextStartedActivity)
        // The clock does not move between these taps, so the second falls within the two seconds
        // and must open nothing.
        draw(engine)
        tap(engine, engine.clockRect.centerY().toFloat())
        assertNull(shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // Robolectric's legacy surface hands out a canvas to draw the frame on
    fun inPreviewItDrawsTheStaticWallpaperAndStartsTheAnimation() {
        val engine = Host.attachWallpaper(preview = true)
        Host.setVisible(engine, true)
        // Becoming visible in preview starts the animation; activeState stays false because only
        // visibility outside preview switches it on.
        assertNotNull(engine.template.animation)
        assertEquals(true, NewFlowNotification.inPreview)
        assertEquals(false, WidgetRegistry.activeState)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // Robolectric's legacy surface hands out a canvas and keeps it locked until posted
    fun aDrawThatFindsTheSurfaceBusyOrFailsLeavesItFreeForTheNextOne() {
        val engine = Host.attachWallpaper(preview = false)
        val preview = Host.attachWallpaper(preview = true)
        val busy = preview.surfaceHolder.lockCanvas() // the surface is not ready for this frame
        // This hide and show draws while the canvas is still held, so that frame finds the surface
        // busy.
        Host.setVisible(preview, false)
        Host.setVisible(preview, true)
        preview.surfaceHolder.unlockCanvasAndPost(busy)
        val shown = preview.template.animation
        Host.setVisible(preview, false)
        Host.setVisible(preview, true)
        assertNotSame("the next frame draws the animation anew", shown, preview.template.animation)

        WallpaperManager.getInstance(Host.app).setBitmap(null) // no system wallpaper now: drawing it fails
        drag(engine, engine.clockRect.top + 10f, 0f)
        assertNotNull("a failed drag frame released the surface", engine.surfaceHolder.lockCanvas())
        preview.template.drawAnimationFrame()
        assertNotNull("a failed animation frame released the surface", preview.surfaceHolder.lockCanvas())
    }

    @Test
    fun visibilityOutsidePreviewReachesTheNotificationFlowAndTheRegistry() {
        val engine = Host.attachWallpaper(preview = false)
        Host.setVisible(engine, true)
        assertEquals(false, NewFlowNotification.inPreview)
        assertEquals(true, WidgetRegistry.activeState)
    }

    /**
     * The canvas is the size of the screen, so clockRect coordinates index straight into the
     * bitmap.
     */
    private fun draw(engine: LiveWallpaperService.LiveEngine): Bitmap {
        val screen = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888)
        engine.drawWallpaper(Canvas(screen))
        return screen
    }

    private fun drag(engine: LiveWallpaperService.LiveEngine, fromY: Float, toY: Float) {
        touch(engine, MotionEvent.ACTION_DOWN, fromY)
        touch(engine, MotionEvent.ACTION_MOVE, toY)
        touch(engine, MotionEvent.ACTION_UP, toY)
    }

    private fun tap(engine: LiveWallpaperService.LiveEngine, y: Float, x: Float = engine.clockRect.exactCenterX()) {
        touch(engine, MotionEvent.ACTION_DOWN, y, x)
        touch(engine, MotionEvent.ACTION_UP, y, x)
        // Idling delivers any activity start the tap posted.
        Host.idle()
    }

    /**
     * Down and up share one timestamp, and x defaults to the icon's centre.
     */
    private fun touch(engine: LiveWallpaperService.LiveEngine, action: Int, y: Float, x: Float = engine.clockRect.exactCenterX()) =
        engine.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

    /**
     * An icon is recognised by the centre pixel of its decoded resource.
     */
    private fun colorOf(drawable: Int) = BitmapFactory.decodeResource(Host.app.resources, drawable).let { it.getPixel(it.width / 2, it.height / 2) }

    private fun setWallpaper(color: Int) =
        WallpaperManager.getInstance(Host.app).setBitmap(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })

    /** Makes the local time half past [hour] today. */
    private fun at(hour: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // The offset from UTC, in minutes, that makes local time half past the hour, kept in
        // -720..719 so the zone stays within 12 hours: at 14:10 UTC, hour 9 gives 570 - 850 =
        // -280, a zone of UTC-4:40 and a local time of 9:30.
        val minutes = Math.floorMod(hour * 60 + 30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 720, 1440) - 720
        TimeZone.setDefault(SimpleTimeZone(minutes * 60_000, "test"))
    }
}
