package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

/** The base of the Baidu ad loaders: the ad unit, its placement, and a loaded ad's life. */
public abstract class BaiduAdLoader extends BaseAd {
    public final String adUnitId;
    public final String placementId;
    private boolean released;

    public BaiduAdLoader(Context context, AdRequest request, PositionConfigBean.PositionConfigItem item, AdCallback listener, AdContainer container, String adUnitId) {
        super(context, request, item, listener, container, adUnitId);
        this.adUnitId = adUnitId;
        // The placement is the item's position id, not the ad unit id.
        this.placementId = positionId;
    }

    public abstract AdSourceType getAdSourceType();

    public abstract Object getAdObject();

    public abstract Object getNativeAdObject() throws Throwable;

    public abstract void showAd(Activity activity);

    /** A loaded ad that was not released. */
    public boolean isAdValid() {
        // An ad that was released or never loaded is not valid, so canShow is false.
        return !released && getAdObject() != null;
    }

    public void releaseAd() {
        released = true;
    }

    /** The source failed to load: on to the next one. */
    public void loadFailed(int code, String message) {
        // Example: code 3 with message "timeout" keeps "3 timeout" as the request's last error.
        onLoadFailure(code + " " + message);
        // The scene's next source is tried next, or the failure is reported when none is left.
        loadNext();
    }

    public void failWith(int code, String message) {
        onError(code, message);
        handleError(message);
    }

    public void reportEcpm(String ecpm, String level) {
        // ecpm must be a whole-number string; "12.5" throws NumberFormatException.
        setEcpm(Integer.parseInt(ecpm), level);
    }

    public RequestParameters.Builder createRequestBuilder() {
        return new RequestParameters.Builder();
    }

    @Override
    public boolean canLoad() {
        // Every Baidu source may load.
        return true;
    }

    @Override
    public boolean canShow() {
        return isAdValid();
    }

    @Override
    public void onShow(Activity activity) {
        showAd(activity);
    }

    @Override
    public void notifyWin() {
    }

    @Override
    public void notifyLoss(String token, int price) {
    }

    @Override
    public Object getReportJson() throws Throwable {
        return buildJson(getAdObject());
    }
}
