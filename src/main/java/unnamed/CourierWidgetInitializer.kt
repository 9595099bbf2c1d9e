package unnamed

import android.app.Application

import com.belrevan.base.R
import com.belrevan.courier.call.widget_inner.CourierLookWidget
import com.belrevan.courier.call.widget_inner.CourierPkWidget
import com.belrevan.courier.call.widget_inner.CourierPullWidget
import com.belrevan.courier.call.widget_outer.CourierFindWidget
import com.belrevan.courier.call.widget_outer.CourierNoneWidget
import com.belrevan.courier.call.widget_outer.CourierOrderWidget
import com.belrevan.courier.call.widget_outer.CourierProgressWidget

object CourierWidgetInitializer {
    init {
        //广告
        WidgetRegistry.registerAdServices(arrayOf(
                WidgetEntry(AdSplashService::class.java, "", StringDecoder.decode("")),
                WidgetEntry(AdInterstitialService::class.java, "", StringDecoder.decode("")),
                WidgetEntry(AdRewardService::class.java, "", StringDecoder.decode("")),
                WidgetEntry(AdBannerService::class.java, "", StringDecoder.decode("")),
        ))
        WidgetRegistry.registerInnerWidgets(arrayOf(
                WidgetEntry(CourierPkWidget::class.java, StringDecoder.decode(""), StringDecoder.decode(""))
                , WidgetEntry(CourierPullWidget::class.java, StringDecoder.decode(""), StringDecoder.decode(""))
        ))
        WidgetRegistry.registerInnerWidgetsWithLook(arrayOf(
                WidgetEntry(CourierPkWidget::class.java, StringDecoder.decode(""), StringDecoder.decode(""))
                , WidgetEntry(CourierPullWidget::class.java, StringDecoder.decode(""), StringDecoder.decode(""))
                , WidgetEntry(CourierLookWidget::class.java, StringDecoder.decode(""), StringDecoder.decode(""))
        ))
        //桌面快捷
        WidgetRegistry.registerShortcuts(arrayOf(
                ShortcutEntry(R.drawable.ext_shortcut_courier1, StringDecoder.decode(""), StringDecoder.decode("")),
                ShortcutEntry(R.drawable.ext_shortcut_courier2, StringDecoder.decode(""), StringDecoder.decode("")),
                ShortcutEntry(R.drawable.ext_shortcut_courier3, StringDecoder.decode(""), StringDecoder.decode("")),
                ShortcutEntry(R.drawable.ext_shortcut_phone_red, StringDecoder.decode(""), StringDecoder.decode("")),
                ShortcutEntry(R.drawable.ext_shortcut_qcode, StringDecoder.decode(""), StringDecoder.decode("")),
                ShortcutEntry(R.drawable.ext_shortcut_msg_red, StringDecoder.decode(""), StringDecoder.decode("")),
                ShortcutEntry(R.drawable.ext_shortcut_boost, StringDecoder.decode(""), StringDecoder.decode(""))
        ))

        WidgetRegistry.registerFeedAdServices(arrayOf(
                WidgetEntry(AdFeedService::class.java, "", StringDecoder.decode("")),
                WidgetEntry(AdNativeService::class.java, "", StringDecoder.decode("")),
                WidgetEntry(AdDrawService::class.java, "", StringDecoder.decode("")),
                WidgetEntry(AdCouponService::class.java, "", StringDecoder.decode("")),
                WidgetEntry(AdPopupService::class.java, "", StringDecoder.decode(""))
        ))

        //对外界面
        WidgetRegistry.registerOuterWidgets(arrayOf(
                WidgetEntry(CourierOrderWidget::class.java, StringDecoder.decode(""), StringDecoder.decode(""))
                , WidgetEntry(CourierProgressWidget::class.java, StringDecoder.decode(""), StringDecoder.decode(""))
                , WidgetEntry(CourierNoneWidget::class.java, StringDecoder.decode(""), StringDecoder.decode(""))
                , WidgetEntry(CourierFindWidget::class.java, StringDecoder.decode(""), StringDecoder.decode(""))
        ))
    }

    fun init(context: Application, key: String) {
        WidgetRegistry.setEnabled(false)
    }
}
