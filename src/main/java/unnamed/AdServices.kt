package unnamed

import android.app.Service
import android.content.Intent
import android.os.IBinder

// The ad services that CourierWidgetInitializer names in its ad catalogues: plain services that bind nothing.

class AdSplashService : Service() { override fun onBind(intent: Intent?): IBinder? = null }

/**
 * Each of these returns null from onBind, so a bind gets no binder and onServiceConnected is not
 * called.
 */
class AdInterstitialService : Service() { override fun onBind(intent: Intent?): IBinder? = null }

class AdRewardService : Service() { override fun onBind(intent: Intent?): IBinder? = null }

class AdBannerService : Service() { override fun onBind(intent: Intent?): IBinder? = null }

class AdFeedService : Service() { override fun onBind(intent: Intent?): IBinder? = null }

class AdNativeService : Service() { override fun onBind(intent: Intent?): IBinder? = null }

class AdDrawService : Service() { override fun onBind(intent: Intent?): IBinder? = null }

class AdCouponService : Service() { override fun onBind(intent: Intent?): IBinder? = null }

class AdPopupService : Service() { override fun onBind(intent: Intent?): IBinder? = null }
