package unnamed

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem
import com.cyridor.yun.major.adcore.global.AdSourceType

/** The ad core: loads a scene's ad sources in order until one loads, shows it, and tells the scene's listener. */
object AdManager {
    /** The app's listener of each scene, by scene code. */
    @JvmField
    val listeners = HashMap<String, AdListener>()

    /** Shows the scene's ads: the entry the app's screens call. */
    @JvmStatic
    fun show(request: AdRequest) {
        // Starting at 0 lets the same request be shown again from its first source.
        request.next = 0
        loadNext(request)
    }

    /** Loads the request's next source, or reports the failure when none is left. */
    @JvmStatic
    fun loadNext(request: AdRequest) {
        // The post-increment uses this source's index and moves past it, so a later loadNext tries
        // the following source.
        val item = request.config.items.getOrNull(request.next++)
        if (item == null) {
            // With no source left, the failure goes out with an empty position and source type,
            // carrying the last source's error.
            AdListenerForwarder(request.sceneCode, "", "").onAdFailed(request.lastError)
            return
        }
        val callback = SceneCallback(request, forwarder(request, item))
        val ad = when (item.sourceType) {
            AdSourceType.SPLASH ->
                SplashAdController(request.activity, request, item, callback, request.container, item.sourceId)
            AdSourceType.INTERACTION ->
                BaiduInterstitialAd(request.activity, request, item, callback, request.container, item.sourceId)
        }
        callback.ad = ad
        callback.forwarder.onAdRequested()
        // A source that cannot load is still reported as requested, then skipped.
        if (!ad.canLoad()) return loadNext(request)
        ad.fetching = true
        ad.loadAd()
    }

    /** Hands an ad's events to the scene's listener. */
    @JvmStatic
    fun forwarder(request: AdRequest, item: PositionConfigItem) =
        AdListenerForwarder(request.sceneCode, item.positionId, item.sourceType.name)

    private class SceneCallback(val request: AdRequest, val forwarder: AdListenerForwarder) : AdCallback {
        lateinit var ad: BaseAd

        override fun onAdLoaded() {
            forwarder.onAdLoaded()
            // A loaded ad is shown only when canShow holds.
            if (ad.canShow()) ad.onShow(request.activity)
        }

        override fun onAdShow() = forwarder.onAdImpression()

        // A presented ad counts as shown with error code 0, meaning no error.
        override fun onAdPresent() = forwarder.onAdShown(AdErrorInfo(0, null))

        // Each tick is reported as onAdCompleted.
        override fun onAdTick() = forwarder.onAdCompleted()

        override fun onAdClicked() = forwarder.onAdClicked()

        override fun onAdClosed() = forwarder.onAdClosed()
    }
}
