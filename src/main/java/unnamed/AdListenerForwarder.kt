package unnamed

/**
 * 代理回调
 */
open class AdListenerForwarder(private val sceneCode: String, val adId: String, val adType: String) : AdListener {

    override fun onAdRequested() {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdRequested()
    }

    override fun onAdLoaded() {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdLoaded()
    }

    override fun onAdFailed(msg: String?) {
        logEvent(StringDecoder.decode(""), msg)
        AdManager.listeners[sceneCode]?.onAdFailed(msg)
    }

    override fun onAdShown(error: AdErrorInfo) {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdShown(error)
    }

    override fun onAdImpression() {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdImpression()
    }

    override fun onAdClicked() {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdClicked()
    }

    override fun onAdDismissed() {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdDismissed()
    }

    override fun onAdError(error: AdErrorInfo) {
        logEvent(StringDecoder.decode(""), error.toString())
        AdManager.listeners[sceneCode]?.onAdError(error)
    }

    override fun onAdStarted() {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdStarted()
    }

    override fun onAdCompleted() {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdCompleted()
    }

    override fun onAdClosed() {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdClosed()
    }

    override fun onSkippedVideo() {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onSkippedVideo()
    }

    override fun onAdReward(reward: AdReward) {
        logEvent(StringDecoder.decode(""), "")
        AdManager.listeners[sceneCode]?.onAdReward(reward)
    }

    private fun logEvent(eventId: String, msg: String?) {
        Logger.log(StringDecoder.decode("") + eventId + StringDecoder.decode("") + msg
                + StringDecoder.decode("") + sceneCode + StringDecoder.decode("")
                + adId + StringDecoder.decode("") + adType)
    }
}
