package com.cyridor.yun.major.adcore.global

/** The kind of ad an ad source serves: a GDT splash or a Baidu interstitial. */
enum class AdSourceType {
    /**
     * This name goes into the ad reports and forwarders, so renaming it changes them.
     */
    SPLASH,
    INTERACTION,
}
