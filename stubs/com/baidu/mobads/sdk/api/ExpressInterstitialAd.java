/*
 * Stand-in for the Baidu mobads SDK's interstitial ad, which no registry serves; no ad server is here.
 * A request for a non-empty placement is filled (loaded, cached, ready) and one for an empty placement
 * answers "no ad". Shown, the ad is a plain dialog that a tap clicks and closing closes.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class ExpressInterstitialAd {
    public static final int NO_AD_CODE = 3040;

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * The parameters are dropped here; the real SDK sends them with its ad request.
     */
    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAd(NO_AD_CODE, "no ad for an empty placement");
                return;
            }
            listener.onADLoaded();
            ready = true;
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0xe5, 0x39, 0x35));
        placeholder.setMinimumHeight(400);
        placeholder.setOnClickListener(v -> listener.onAdClick());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        listener.onADExposed();
    }

    /**
     * A fixed "100" here; the real SDK gives the loaded ad's price.
     */
    public String getPECPM() {
        return "100";
    }

    public String getECPMLevel() {
        return "A";
    }
}
