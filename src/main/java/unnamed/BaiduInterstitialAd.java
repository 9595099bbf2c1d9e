package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

public class BaiduInterstitialAd extends BaiduAdLoader {
    public ExpressInterstitialAd ad;
    public BaiduInterstitialAd(Context ctx, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback listener, AdContainer adLayout, String adUnitId) {
        super(ctx, adRequest, positionConfigItem, listener, adLayout, adUnitId);
    }

    @Override
    public void loadAd() {
        ad = new ExpressInterstitialAd(context, placementId);
        ad.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onNoAd(int i, String s) {
                StringDecoder.decode("");
                loadFailed(i, s);
                releaseAd();
            }

            @Override
            public void onADLoaded() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdCacheFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                if(adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onADExposureFailed() {
                failWith(-100, StringDecoder.decode(""));
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                StringDecoder.decode("");
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");

            }

            @Override
            public void onAdFailed(int i, String s) {
                StringDecoder.decode("");
                loadFailed(i, s);
                releaseAd();
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailed(-100, StringDecoder.decode(""));
                releaseAd();
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                reportEcpm(ad.getPECPM(), ad.getECPMLevel());
                if(adListener != null) {
                    StringDecoder.decode("");
                    adListener.onAdLoaded();
                }
            }

        });

        ad.setRequestParameters(createRequestBuilder().build());

        ad.load();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isAdValid() {
        return super.isAdValid();
    }

    @Override
    public Object getAdObject() {
        return ad;
    }

    @Override
    public Object getNativeAdObject() throws Throwable {
        Object expressInterstitialAd = ReflectUtils.reflect(ad).field(StringDecoder.decode("")).get();
        return ReflectUtils.reflect(expressInterstitialAd).field(StringDecoder.decode("")).get();
    }

    @Override
    public void showAd(Activity activity) {
        if(ad != null && ad.isReady()) {
            ad.show(activity);
        } else {
            failWith(-100, StringDecoder.decode(""));
        }
    }
}
