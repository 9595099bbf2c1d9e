package unnamed;

import android.app.Activity;
import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** The ad core's loader of one ad source: what it loads, where it shows, and how it reports to the core. */
public abstract class BaseAd {
    public final Context context;
    public final AdRequest request;
    public final AdCallback adListener;
    public final AdContainer adContainer;
    public final String positionId;
    public final String placementToken;
    public final String sourceId;
    /**
     * AdManager sets this just before calling loadAd.
     */
    public boolean fetching;
    public int ecpm;
    public String ecpmLevel;
    /**
     * setEcpm keeps this equal to ecpm.
     */
    public int winPrice;
    public Map<String, Object> extraInfo;
    private final PositionConfigBean.PositionConfigItem item;

    /**
     * The position id and token come from the item; the source id is passed in separately.
     */
    public BaseAd(Context context, AdRequest request, PositionConfigBean.PositionConfigItem item, AdCallback listener, AdContainer container, String sid) {
        this.context = context;
        this.request = request;
        this.item = item;
        this.adListener = listener;
        this.adContainer = container;
        this.sourceId = sid;
        this.positionId = item.getPositionId();
        this.placementToken = item.getToken();
    }

    public abstract boolean canLoad();

    public abstract boolean canShow();

    public abstract void loadAd();

    public abstract void onShow(Activity activity);

    public abstract void notifyWin();

    public abstract void notifyLoss(String token, int price);

    public abstract Object getReportJson() throws Throwable;

    public String getAppId() {
        return item.getAppId();
    }

    public PositionConfigBean.PositionConfigItem getItem() {
        return item;
    }

    /** The loaded ad's price, which is also the price it wins at. */
    public void setEcpm(int ecpm, String level) {
        this.ecpm = ecpm;
        this.ecpmLevel = level;
        // Example: an ecpm of 120 also makes the win price 120.
        this.winPrice = ecpm;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** What the ad reports: its source, price and extra info, and the SDK's ad object. */
    public JSONObject buildJson(Object ad) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sourceType", item.getSourceType().name());
        json.put("positionId", positionId);
        json.put("sourceId", sourceId);
        json.put("ecpm", ecpm);
        // org.json drops a key whose value is null, so a missing level or missing extra info
        // leaves its key out.
        json.put("ecpmLevel", ecpmLevel);
        json.put("extraInfo", extraInfo == null ? null : new JSONObject(extraInfo));
        // Only the ad object's class name goes in, never the object itself.
        json.put("ad", ad == null ? null : ad.getClass().getName());
        return json;
    }

    /** Keeps why this source failed to load, for the report when no source is left. */
    public void onLoadFailure(String message) {
        // AdManager reports this message when no source is left.
        request.setLastError(message);
        Logger.log("ad load failed: " + positionId + " " + message);
    }

    /** Leaves this source for the scene's next one. */
    public void loadNext() {
        // This hands back to the manager, which moves on to the request's next source.
        AdManager.loadNext(request);
    }

    /** Tells the scene's listener of an error of this ad. */
    public void onError(int code, String message) {
        // Uses a fresh forwarder carrying this item's position and source type.
        AdManager.forwarder(request, item).onAdError(new AdErrorInfo(code, message));
    }

    public void handleError(String message) {
        Logger.log("ad error: " + positionId + " " + message);
    }

    public void reportError(String message, int code, int type) {
        Logger.log("ad error report: " + positionId + " " + type + " " + code + " " + message);
    }
}
