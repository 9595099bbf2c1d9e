package com.belrevan.base

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import unnamed.CourierWidgetInitializer
import unnamed.StringDecoder

/** The app's start: sets up the libraries the code needs, then the courier widgets' catalogues. */
class CourierApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Utils.init runs first because the app's helpers read Utils.getApp(), which needs it.
        Utils.init(this)
        ARouter.init(this)
        CourierWidgetInitializer.init(this, StringDecoder.decode(""))
    }
}
