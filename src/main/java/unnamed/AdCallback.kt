package unnamed

/** A loader's events to the ad core. */
interface AdCallback {
    /**
     * AdManager's SceneCallback maps each of these to an AdListener event.
     */
    fun onAdLoaded()
    fun onAdShow()
    fun onAdPresent()
    fun onAdTick()
    fun onAdClicked()
    fun onAdClosed()
}
