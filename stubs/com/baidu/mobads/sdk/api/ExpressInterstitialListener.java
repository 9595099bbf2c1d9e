/*
 * Stand-in for the Baidu mobads SDK's interstitial ad listener, which no registry serves.
 */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onNoAd(int code, String message);

    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();

    void onAdFailed(int code, String message);

    void onVideoDownloadFailed();

    void onVideoDownloadSuccess();
}
