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
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                int code = error != null ? error.getErrorCode() : 500;
                String msg = error != null ? error.getErrorMsg() : "";
                String detail = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                fetching = false;
                if (loaded) {
                    onError(code, msg);
                    handleError(code + StringDecoder.decode("") + msg);
                    return;
                }
                reportError("", 0, 3);
                onLoadFailure(code + StringDecoder.decode("") + msg);
                loadNext();
            }

            @Override
            public void onADPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdPresent();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // Notifies the listener once, when the countdown reaches 900 ms or less.
            @Override
            public void onADTick(long remainMs) {
                if (remainMs <= 900L) {
                    if (adListener != null && !tickTriggered) {
                        String msg = StringDecoder.decode("") + remainMs;
                        adListener.onAdTick();
                        tickTriggered = true;
                    }
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
            }

            @Override
            public void onADLoaded(long expireTime) {
                setEcpm(splashAd.getECPM(), splashAd.getECPMLevel());
                setExtraInfo(splashAd.getExtraInfo());
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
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
        showAd(activity);
    }

    public final void showAd(Activity activity) {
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
