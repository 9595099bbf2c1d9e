package unnamed

/** A scene's ad events, as the app's screens hear them (registered in AdManager.listeners). */
interface AdListener {
    /**
     * AdManager reports this for every source it tries, including skipped ones.
     */
    fun onAdRequested()
    fun onAdLoaded()
    fun onAdFailed(msg: String?)
    fun onAdShown(error: AdErrorInfo)
    fun onAdImpression()
    fun onAdClicked()
    fun onAdDismissed()
    fun onAdError(error: AdErrorInfo)
    fun onAdStarted()
    fun onAdCompleted()
    fun onAdClosed()
    fun onSkippedVideo()
    fun onAdReward(reward: AdReward)
}
