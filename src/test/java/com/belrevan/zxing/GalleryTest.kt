package com.belrevan.zxing

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrevan.base.Host
import com.belrevan.base.R
import com.belrevan.zxing.gallery.GalleryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ScanResultEvent
import java.time.Duration
import java.util.UUID

/**
 * Native graphics, so the images written to PNG and read back keep their pixels for decoding.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {
    /**
     * The text is random for each run, so a matching scan result can only come from this test's QR
     * image.
     */
    private val code = "parcel " + UUID.randomUUID()
    private lateinit var paths: List<String>
    private val results = ScanResults()

    class ScanResults {
        // EventBus may deliver the event on the scanning thread while the test polls it from the
        // main one.
        @Volatile
        var event: ScanResultEvent? = null

        @Subscribe
        fun onScan(event: ScanResultEvent) {
            this.event = event
        }
    }

    @Before
    fun setUp() {
        // oldest first: a photo in Screenshots, then a photo and the QR code in Camera
        paths = DeviceImages.install(
            DeviceImages.photo(Color.GREEN) to "Screenshots",
            DeviceImages.photo(Color.BLUE) to "Camera",
            DeviceImages.qrCode(code) to "Camera",
        )
        // Registered once per test and unregistered in tearDown; EventBus rejects registering the
        // same subscriber twice.
        EventBus.getDefault().register(results)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(results)

    @Test
    fun theLauncherButtonOpensTheGallery() {
        val launcher = Robolectric.buildActivity(CustomFullScanActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.galleryButton).performClick()
        assertEquals(GalleryActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun listsTheImagesAndTheirAlbumsAndShowsOneAlbum() {
        val gallery = openGallery()
        val binding = gallery.binding
        // Newest first: the QR code (path 2) leads and the Screenshots photo (path 0) comes last.
        assertEquals(listOf(paths[2], paths[1], paths[0]), images(gallery))
        // Three album rows: all, Camera and Screenshots.
        assertEquals(3, binding.albumRecycler.adapter!!.itemCount)

        binding.albumSwitch.performClick()
        assertEquals(View.VISIBLE, binding.albumPanel.visibility)
        binding.albumSwitch.performClick()
        assertEquals(View.GONE, binding.albumPanel.visibility)

        binding.albumSwitch.performClick()
        // The panel's rows exist only after the looper runs its layout; before that, item() would
        // find no view holder.
        layOut()
        item(binding.albumRecycler, 2).performClick() // all, Camera, Screenshots
        assertEquals(View.GONE, binding.albumPanel.visibility)
        // The filtered list arrives through background work, so the test waits for it instead of
        // checking straight away.
        Host.await { images(gallery) == listOf(paths[0]) }
        assertEquals("Screenshots", binding.titleText.text)

        binding.albumSwitch.performClick()
        layOut()
        item(binding.albumRecycler, 0).performClick()
        // Row 0 is all albums, which brings back all three images.
        Host.await { images(gallery).size == 3 }
    }

    @Test
    fun tickingAnImageEnablesScanAndPreviewAndUnticksTheOther() {
        val gallery = openGallery()
        val binding = gallery.binding
        assertFalse(binding.scanButton.isEnabled)
        // Position 0 is the QR code, the newest image.
        tick(gallery, 0)
        assertTrue(binding.scanButton.isEnabled)
        assertTrue(binding.previewButton.isEnabled)
        tick(gallery, 1)
        // Ticking a second image unticks the first: only position 1 stays checked.
        assertEquals(listOf(false, true, false), adapter(gallery).data.map { it.isChecked })

        binding.previewButton.performClick()
        assertEquals(View.VISIBLE, binding.previewPanel.visibility)
        assertEquals(View.GONE, binding.previewButton.visibility)
        assertTrue(binding.ivCheck.isSelected)
        binding.ivCheck.performClick() // untick in the preview
        assertFalse(binding.ivCheck.isSelected)
        assertFalse(binding.scanButton.isEnabled)

        gallery.onBackPressed() // back closes the preview first, then leaves
        assertEquals(View.GONE, binding.previewPanel.visibility)
        assertEquals(View.VISIBLE, binding.previewButton.visibility)
        gallery.onBackPressed()
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun tappingAnImageShowsItsPreviewWithItsOwnTick() {
        val gallery = openGallery()
        tick(gallery, 2)
        // Position 1 is tapped while 2 is ticked; the preview's tick must show the tapped image's
        // own state, not the ticked one's.
        item(gallery.binding.gridRecycler, 1).performClick()
        assertEquals(View.VISIBLE, gallery.binding.previewPanel.visibility)
        assertFalse(gallery.binding.ivCheck.isSelected)
        gallery.binding.ivCheck.performClick()
        // Ticking in the preview ticks position 1 and unticks 2, as a tick in the grid does.
        assertEquals(listOf(false, true, false), adapter(gallery).data.map { it.isChecked })
        gallery.binding.previewClose.performClick()
        assertEquals(View.GONE, gallery.binding.previewPanel.visibility)
    }

    @Test
    fun scanningTheQrImagePostsItsTextAndClosesTheScanScreens() {
        val scanner = Robolectric.buildActivity(CustomFullScanActivity::class.java).setup().get()
        val gallery = openGallery()
        tick(gallery, 0)
        gallery.binding.scanButton.performClick()
        Host.await { results.event != null }
        assertEquals(code, results.event!!.text)
        // After a hit, both the gallery and the scanner screen that opened it close.
        Host.await { gallery.isFinishing && scanner.isFinishing }
    }

    @Test
    fun scanningAnImageWithNoCodeShowsTheNotFoundPanelForTwoSeconds() {
        val gallery = openGallery()
        // Position 1 is the blue photo, which holds no code.
        tick(gallery, 1)
        // Taken before the click, so the hide, queued 2000 ms after the panel shows, lands at or
        // after scanTime + 2000.
        val scanTime = SystemClock.uptimeMillis()
        gallery.binding.scanButton.performClick()
        Host.await { gallery.binding.loadingPanel.visibility == View.VISIBLE }
        // the scan's thread queues the panel's hide just after it shows it: wait for that before the clock moves
        Host.await { shadowOf(android.os.Looper.getMainLooper()).lastScheduledTaskTime.toMillis() >= scanTime + 2000 }
        // Exactly two seconds pass: the panel must be gone by then, the gallery still open and no
        // result posted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(View.GONE, gallery.binding.loadingPanel.visibility)
        assertFalse(gallery.isFinishing)
        assertEquals(null, results.event)
    }

    private fun openGallery(): GalleryActivity {
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        // Images load off the main thread; the wait ends once setUp's three images are in the
        // adapter.
        Host.await { adapter(gallery).data.size == 3 }
        layOut()
        return gallery
    }

    private fun tick(gallery: GalleryActivity, position: Int) {
        item(gallery.binding.gridRecycler, position).findViewById<View>(R.id.ivCheck).performClick()
    }

    /**
     * 50 ms of looper time lets the RecyclerView run its posted layout, so view holders exist.
     */
    private fun layOut() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * !! fails for a position that is not laid out yet.
     */
    private fun item(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Suppress("UNCHECKED_CAST")
    private fun adapter(gallery: GalleryActivity) = gallery.binding.gridRecycler.adapter as BaseQuickAdapter<GalleryBean, *>

    private fun images(gallery: GalleryActivity) = adapter(gallery).data.map { it.imagePath }
}
