/*
 * Stand-in for the GDT (Tencent ad network) SDK's splash ad, which no registry serves; no ad server is here.
 * A request for a non-empty placement is filled and one for an empty placement answers "no ad". Shown, the
 * ad is a plain placeholder in the container that a tap clicks, and it counts down to its dismissal. It keeps
 * the win and loss notices it is sent.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    public static final long SHOW_MILLIS = 5000;
    public static final long TICK_MILLIS = 250;
    public static final int NO_AD_CODE = 5004;
    private static final int ECPM = 100;

    private final Context context;
    private final String placementId;
    private final SplashADListener listener;
    private final String token;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Integer winPrice;
    public Integer lossPrice;
    public Integer lossReason;
    public String lossWinner;

    /**
     * fetchDelay is ignored here; the real SDK uses it as its fetch timeout.
     */
    public SplashAD(Context context, String placementId, SplashADListener listener, int fetchDelay) {
        this(context, placementId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String placementId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.token = token;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAD(new AdError(NO_AD_CODE, "no ad for an empty placement"));
            } else {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        TextView placeholder = new TextView(context);
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        placeholder.setOnClickListener(v -> listener.onADClicked());
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        countDown(SHOW_MILLIS, container, placeholder);
    }

    private void countDown(long remainMs, ViewGroup container, TextView placeholder) {
        if (remainMs <= 0) {
            container.removeView(placeholder);
            listener.onADDismissed();
            return;
        }
        listener.onADTick(remainMs);
        handler.postDelayed(() -> countDown(remainMs - TICK_MILLIS, container, placeholder), TICK_MILLIS);
    }

    /**
     * Always 100 here; the real SDK returns the loaded ad's bid.
     */
    public int getECPM() {
        return ECPM;
    }

    public String getECPMLevel() {
        return "A";
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("placement_id", placementId);
        info.put("token", token);
        return info;
    }

    /**
     * Only recorded here; the real SDK reports the result to its server.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winner) {
        lossPrice = price;
        lossReason = reason;
        lossWinner = winner;
    }
}
