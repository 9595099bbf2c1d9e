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

    public static String getAdUnitIdOnFailed(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static ExpressInterstitialAd getAd(BaiduInterstitialAd target) {
        return target.ad;
    }

    public static AdCallback getAdListenerUnused(BaiduInterstitialAd target) {
        return target.adListener;
    }

    public static AdCallback getAdListenerOnClose(BaiduInterstitialAd target) {
        return target.adListener;
    }

    public static AdCallback getAdListenerOnClick(BaiduInterstitialAd target) {
        return target.adListener;
    }

    public static String getAdUnitIdOnVideoDownloadFailed(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static AdCallback getAdListenerForClosed(BaiduInterstitialAd target) {
        return target.adListener;
    }

    public static AdCallback getAdListenerOnVideoDownload(BaiduInterstitialAd target) {
        return target.adListener;
    }

    public static AdCallback getAdListenerOnExposed(BaiduInterstitialAd target) {
        return target.adListener;
    }

    public static String getAdUnitIdOnLpClosed(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static String getAdUnitIdOnClick(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static AdCallback getAdListenerOnExposedCall(BaiduInterstitialAd target) {
        return target.adListener;
    }

    public static String getAdUnitIdCopy(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static String getAdUnitIdOnCacheSuccess(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static String getAdUnitIdOnLoaded(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static String getAdUnitIdOnCacheFailed(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static String getAdUnitIdOnNoAd(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static void releaseAdOnNoAd(BaiduInterstitialAd target) {
        target.releaseAd();
    }

    public static String getAdUnitIdOnVideoDownloadSuccess(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static void failOnNoAd(BaiduInterstitialAd target, int code, String message) {
        target.loadFailed(code, message);
    }

    public static void releaseAdOnFailed(BaiduInterstitialAd target) {
        target.releaseAd();
    }

    public static String getAdUnitIdOnClose(BaiduInterstitialAd target) {
        return target.adUnitId;
    }

    public static void failOnAdFailed(BaiduInterstitialAd target, int code, String message) {
        target.loadFailed(code, message);
    }

    public static AdCallback getAdListenerOnVideoDownloadCall(BaiduInterstitialAd target) {
        return target.adListener;
    }

    @Override
    public void loadAd() {
        ad = new ExpressInterstitialAd(context, placementId);
        ad.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onNoAd(int i, String s) {
                getAdUnitIdOnNoAd(BaiduInterstitialAd.this);
                StringDecoder.decode("");
                failOnNoAd(BaiduInterstitialAd.this, i, s);
                releaseAdOnNoAd(BaiduInterstitialAd.this);
            }

            @Override
            public void onADLoaded() {
                getAdUnitIdOnLoaded(BaiduInterstitialAd.this);
                StringDecoder.decode("");
            }

            @Override
            public void onAdCacheFailed() {
                getAdUnitIdOnCacheFailed(BaiduInterstitialAd.this);
                StringDecoder.decode("");
            }

            @Override
            public void onAdCacheSuccess() {
                getAdUnitIdOnCacheSuccess(BaiduInterstitialAd.this);
                StringDecoder.decode("");
            }

            @Override
            public void onADExposed() {
                getAdUnitIdCopy(BaiduInterstitialAd.this);
                StringDecoder.decode("");
                if(getAdListenerOnExposed(BaiduInterstitialAd.this) != null) {
                    getAdListenerOnExposedCall(BaiduInterstitialAd.this).onAdShow();
                }
            }

            @Override
            public void onADExposureFailed() {
                failWith(-100, StringDecoder.decode(""));
            }

            @Override
            public void onAdClick() {
                getAdUnitIdOnClick(BaiduInterstitialAd.this);
                StringDecoder.decode("");
                if(getAdListenerOnClick(BaiduInterstitialAd.this) != null) {
                    getAdListenerUnused(BaiduInterstitialAd.this).onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                getAdUnitIdOnClose(BaiduInterstitialAd.this);
                StringDecoder.decode("");
                if(getAdListenerOnClose(BaiduInterstitialAd.this) != null) {
                    getAdListenerForClosed(BaiduInterstitialAd.this).onAdClosed();
                }
            }

            @Override
            public void onLpClosed() {
                getAdUnitIdOnLpClosed(BaiduInterstitialAd.this);
                StringDecoder.decode("");

            }

            @Override
            public void onAdFailed(int i, String s) {
                getAdUnitIdOnFailed(BaiduInterstitialAd.this);
                StringDecoder.decode("");
                failOnAdFailed(BaiduInterstitialAd.this, i, s);
                releaseAdOnFailed(BaiduInterstitialAd.this);
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                getAdUnitIdOnVideoDownloadFailed(BaiduInterstitialAd.this);
                StringDecoder.decode("");
                failOnAdFailed(BaiduInterstitialAd.this, -100, StringDecoder.decode(""));
                releaseAdOnFailed(BaiduInterstitialAd.this);
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                reportEcpm(getAd(BaiduInterstitialAd.this).getPECPM(), getAd(BaiduInterstitialAd.this).getECPMLevel());
                if(getAdListenerOnVideoDownload(BaiduInterstitialAd.this) != null) {
                    getAdUnitIdOnVideoDownloadSuccess(BaiduInterstitialAd.this);
                    StringDecoder.decode("");
                    getAdListenerOnVideoDownloadCall(BaiduInterstitialAd.this).onAdLoaded();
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
        Object nativeAd =  ReflectUtils.reflect(expressInterstitialAd).field(StringDecoder.decode("")).get();
        return nativeAd;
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
