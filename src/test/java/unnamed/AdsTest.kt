package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.belrevan.base.Host
import com.belrevan.zxing.CustomFullScanActivity
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem
import com.cyridor.yun.major.adcore.global.AdSourceType
import com.qq.e.ads.splash.SplashAD
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Each test registers this scene's listener and reads the events in the order it heard them, so
 * whole-list asserts also check that order.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val scene = "scene-7"
    private val heard = ArrayList<String>()
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    /** The scene's listener, as a screen registers it: it writes down each event it hears. */
    private val listener = object : AdListener {
        override fun onAdRequested() { heard += "requested" }
        override fun onAdLoaded() { heard += "loaded" }
        override fun onAdFailed(msg: String?) { heard += "failed: $msg" }
        override fun onAdShown(error: AdErrorInfo) { heard += "shown" }
        override fun onAdImpression() { heard += "impression" }
        override fun onAdClicked() { heard += "clicked" }
        override fun onAdDismissed() { heard += "dismissed" }
        override fun onAdError(error: AdErrorInfo) { heard += "error ${error.code}" }
        override fun onAdStarted() { heard += "started" }
        override fun onAdCompleted() { heard += "completed" }
        override fun onAdClosed() { heard += "closed" }
        override fun onSkippedVideo() { heard += "skipped" }
        override fun onAdReward(reward: AdReward) { heard += "reward" }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(CustomFullScanActivity::class.java).setup().get()
        container = FrameLayout(activity)
        // The container is attached to the activity's content; the last test shows into one that
        // never is and expects error -500.
        activity.addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // AdManager.listeners outlives each test, so tearDown removes this entry again.
        AdManager.listeners[scene] = listener
    }

    @After
    fun tearDown() {
        AdManager.listeners.remove(scene)
    }

    @Test
    fun aSplashLoadsShowsInItsContainerTicksOnceAndItsClickAndDismissalReachTheScene() {
        AdManager.show(request(splash("1110")))
        // The stubs answer loads by posting to the main looper, so events are checked only after
        // idling.
        Host.idle()
        assertEquals(listOf("requested", "loaded", "shown"), heard)
        assertEquals(1, container.childCount)

        container.getChildAt(0).performClick()
        // 5000 ms at 250 ms per tick: the twentieth post reaches 0, removes the placeholder and
        // dismisses the ad.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAD.SHOW_MILLIS))
        assertEquals(listOf("requested", "loaded", "shown", "clicked", "completed", "closed"), heard)
        assertEquals(0, container.childCount)
    }

    @Test
    fun aSceneFallsBackToItsNextSourceWhenTheFirstHasNoAd() {
        // The empty app id gets "no ad" from the stub, so the scene tries the second source and
        // hears "requested" once per source.
        AdManager.show(request(splash(""), splash("1110")))
        Host.idle()
        assertEquals(listOf("requested", "requested", "loaded", "shown"), heard)
    }

    @Test
    fun aSceneWithNoGoodSourceReportsOneFailure() {
        AdManager.show(request(splash(""), interstitial("")))
        Host.idle()
        assertEquals("requested", heard[0])
        assertEquals("requested", heard[1])
        assertEquals(3, heard.size)
        // The one failure carries the last source's code, Baidu's 3040, not the splash's 5004.
        assertTrue(heard[2], heard[2].startsWith("failed: ${ExpressInterstitialAd.NO_AD_CODE}"))
    }

    @Test
    fun aBaiduInterstitialLoadsShowsWhenReadyAndItsExposureClickAndCloseReachTheScene() {
        AdManager.show(request(interstitial("9876")))
        Host.idle()
        // Unlike the splash, the interstitial reports an impression and no "shown".
        assertEquals(listOf("requested", "loaded", "impression"), heard)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's content holds the stub's placeholder, whose tap fires onAdClick.
        dialog.findViewById<android.view.View>(android.R.id.content).let { (it as ViewGroup).getChildAt(0).performClick() }
        dialog.dismiss()
        // A dialog delivers its dismiss listener through a looper message, so "closed" is heard
        // only after idling.
        Host.idle()
        assertEquals(listOf("requested", "loaded", "impression", "clicked", "closed"), heard)
    }

    @Test
    fun showingABaiduInterstitialBeforeItIsReadyReportsAnError() {
        val item = interstitial("9876")
        // No loadAd runs, so the ad is not ready and showing it gives -100.
        BaiduInterstitialAd(activity, request(item), item, null, null, item.sourceId).showAd(activity)
        assertEquals(listOf("error -100"), heard)
    }

    @Test
    fun aBaiduInterstitialWhoseMaterialFailsToDownloadReportsAFailureAndIsNotShown() {
        val item = interstitial("9876")
        val request = request(item).apply { next = 1 } // the core took this source, the scene's last
        val ad = BaiduInterstitialAd(activity, request, item, null, null, item.sourceId)
        ad.loadAd()
        // the SDK tells its listener that the ad's material failed to download
        ReflectionHelpers.getField<ExpressInterstitialListener>(ad.ad, "listener").onVideoDownloadFailed()
        assertEquals(1, heard.size)
        assertTrue(heard[0], heard[0].startsWith("failed: -100"))
        assertFalse(ad.canShow())
    }

    @Test
    fun aSplashReportsItsPriceAndExtraInfoAndShowingIntoADetachedContainerIsAnError() {
        val item = splash("1110")
        val detached = AdContainer(FrameLayout(activity))
        val ad = SplashAdController(activity, AdRequest(activity, scene, PositionConfigBean(listOf(item)), detached), item, null, detached, item.sourceId)
        ad.loadAd()
        Host.idle()
        assertTrue(ad.loaded)
        val report = ad.reportJson as JSONObject
        assertEquals(100, report.getInt("ecpm"))
        // The splash placement is the item's app id, "1110"; its positionId is "splash-1110".
        assertEquals("1110", report.getJSONObject("extraInfo").getString("placement_id"))
        assertEquals(item.positionId, report.getString("positionId"))

        ad.notifyWin()
        // The loss price and winner reach the SDK unchanged.
        ad.notifyLoss("winner", 80)
        assertEquals(100, ad.splashAd.winPrice)
        assertEquals(80, ad.splashAd.lossPrice)
        assertEquals("winner", ad.splashAd.lossWinner)

        ad.onShow(activity)
        assertEquals(listOf("error -500"), heard)
    }

    /**
     * Items keep their order inside PositionConfigBean, and that is the order the scene falls back
     * in.
     */
    private fun request(vararg items: PositionConfigItem) = AdRequest(activity, scene, PositionConfigBean(items.toList()), AdContainer(container))

    /**
     * An empty appId makes the stub answer "no ad".
     */
    private fun splash(appId: String) = PositionConfigItem(AdSourceType.SPLASH, appId, "splash-$appId", "", "gdt")

    /**
     * An empty positionId makes the stub answer "no ad".
     */
    private fun interstitial(positionId: String) = PositionConfigItem(AdSourceType.INTERACTION, "", positionId, "", "baidu")
}
