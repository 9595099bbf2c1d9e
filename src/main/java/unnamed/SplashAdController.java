package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdController extends BaseAd {
    public SplashAD splashAd;
    public boolean loaded;
    public boolean tickTriggered;

    public SplashAdController(Context context, AdRequest request, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback platformListener, AdContainer container, String sid) {
        super(context, request, positionConfigItem, platformListener, container, sid);
    }

    public static String getExposurePosId(SplashAdController controller) {
        return controller.positionId;
    }

    public static boolean isTickTriggered(SplashAdController controller) {
        return controller.tickTriggered;
    }

    public static String getPresentPosId(SplashAdController controller) {
        return controller.positionId;
    }

    public static String getFailPosId(SplashAdController controller) {
        return controller.positionId;
    }

    public static AdCallback getLoadedCallback(SplashAdController controller) {
        return controller.adListener;
    }

    public static String getTickPosId(SplashAdController controller) {
        return controller.positionId;
    }

    public static SplashAD getSplashAd(SplashAdController controller) {
        return controller.splashAd;
    }

    public static AdCallback getTickCallback(SplashAdController controller) {
        return controller.adListener;
    }

    public static String getClickPosId(SplashAdController controller) {
        return controller.positionId;
    }

    public static boolean setLoaded(SplashAdController controller, boolean value) {
        controller.loaded = value;
        return value;
    }

    public static void callHandleError(SplashAdController controller, String message) {
        controller.handleError(message);
    }

    public static AdCallback getTickTarget(SplashAdController controller) {
        return controller.adListener;
    }

    public static String getDismissPosId(SplashAdController controller) {
        return controller.positionId;
    }

    public static AdCallback getClickCallback(SplashAdController controller) {
        return controller.adListener;
    }

    public static AdCallback getClickTarget(SplashAdController controller) {
        return controller.adListener;
    }

    public static void onFailureFallback(SplashAdController controller) {
        controller.loadNext();
    }

    public static boolean setFetching(SplashAdController controller, boolean value) {
        controller.fetching = value;
        return value;
    }

    public static AdCallback getCloseCallback(SplashAdController controller) {
        return controller.adListener;
    }

    public static AdCallback getLoadedTarget(SplashAdController controller) {
        return controller.adListener;
    }

    public static AdCallback getDismissCallback(SplashAdController controller) {
        return controller.adListener;
    }

    public static boolean isLoaded(SplashAdController controller) {
        return controller.loaded;
    }

    public static AdCallback getPresentCallback(SplashAdController controller) {
        return controller.adListener;
    }

    public static void recordFailure(SplashAdController controller, String message) {
        controller.onLoadFailure(message);
    }

    public static boolean setTickTriggered(SplashAdController controller, boolean value) {
        controller.tickTriggered = value;
        return value;
    }

    public static AdCallback getPresentTarget(SplashAdController controller) {
        return controller.adListener;
    }

    @Override
    public boolean canLoad() {
        return true;
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public void loadAd() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                getDismissPosId(SplashAdController.this);
                StringDecoder.decode("");
                AdCallback callback = getDismissCallback(SplashAdController.this);
                if (callback != null) {
                    getCloseCallback(SplashAdController.this).onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                int code = error != null ? error.getErrorCode() : 500;
                String msg = error != null ? error.getErrorMsg() : "";
                getFailPosId(SplashAdController.this);
                String detail = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                setFetching(SplashAdController.this, false);
                boolean alreadyLoaded = isLoaded(SplashAdController.this);
                if (alreadyLoaded) {
                    onError(code, msg);
                    callHandleError(SplashAdController.this, code + StringDecoder.decode("") + msg);
                    return;
                }
                reportError("", 0, 3);
                recordFailure(SplashAdController.this, code + StringDecoder.decode("") + msg);
                onFailureFallback(SplashAdController.this);
            }

            @Override
            public void onADPresent() {
                getPresentPosId(SplashAdController.this);
                StringDecoder.decode("");
                AdCallback callback = getPresentCallback(SplashAdController.this);
                if (callback != null) {
                    getPresentTarget(SplashAdController.this).onAdPresent();
                }
            }

            @Override
            public void onADClicked() {
                getClickPosId(SplashAdController.this);
                StringDecoder.decode("");
                AdCallback callback = getClickCallback(SplashAdController.this);
                if (callback != null) {
                    getClickTarget(SplashAdController.this).onAdClicked();
                }
            }

            // Notifies the listener once, when the countdown reaches 900 ms or less.
            @Override
            public void onADTick(long remainMs) {
                if (remainMs <= 900L) {
                    AdCallback callback = getTickCallback(SplashAdController.this);
                    if (callback != null && !isTickTriggered(SplashAdController.this)) {
                        getTickPosId(SplashAdController.this);
                        String msg = StringDecoder.decode("") + remainMs;
                        getTickTarget(SplashAdController.this).onAdTick();
                        setTickTriggered(SplashAdController.this, true);
                    }
                }
            }

            @Override
            public void onADExposure() {
                getExposurePosId(SplashAdController.this);
                StringDecoder.decode("");
            }

            @Override
            public void onADLoaded(long expireTime) {
                setEcpm(getSplashAd(SplashAdController.this).getECPM(), getSplashAd(SplashAdController.this).getECPMLevel());
                setExtraInfo(getSplashAd(SplashAdController.this).getExtraInfo());
                setLoaded(SplashAdController.this, true);
                AdCallback callback = getLoadedCallback(SplashAdController.this);
                if (callback != null) {
                    getLoadedTarget(SplashAdController.this).onAdLoaded();
                }
            }
        };
        if (TextUtils.isEmpty(placementToken)) {
            splashAd = new SplashAD(context, getAppId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getAppId(), listener, 5000, placementToken);
        }
        splashAd.fetchAdOnly();
    }

    @Override
    public void onShow(Activity activity) {
        showAd2(activity);
    }

    public final void showAd2(Activity activity) {
        boolean containerReady = adContainer != null && adContainer.getView() != null;
        boolean activityReady = activity != null && !activity.isFinishing();
        boolean shouldShow = containerReady && adContainer.getView().isAttachedToWindow() && activityReady;
        String msg = StringDecoder.decode("") + shouldShow;
        if (shouldShow) {
            splashAd.showAd(adContainer.getView());
        } else {
            StringDecoder.decode("");
            onError(-500, StringDecoder.decode(""));
            handleError(StringDecoder.decode(""));
        }
    }

    @Override
    public void notifyWin() {
        if (splashAd != null) {
            splashAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public void notifyLoss(String token, int price) {
        if (splashAd != null) {
            String msg = StringDecoder.decode("") + getItem().getSourceType() + StringDecoder.decode("") + sourceId + StringDecoder.decode("") + token + StringDecoder.decode("") + price;
            splashAd.sendLossNotification(price, 1, token);
        }
    }

    @Override
    public Object getReportJson() throws Throwable {
        return buildExtraJson();
    }

    public JSONObject buildExtraJson() throws Throwable {
        return buildJson(splashAd);
    }

}
