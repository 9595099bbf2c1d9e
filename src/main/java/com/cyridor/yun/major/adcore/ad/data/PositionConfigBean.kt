package com.cyridor.yun.major.adcore.ad.data

import com.cyridor.yun.major.adcore.global.AdSourceType

/** A scene's ad configuration: its ad sources, tried in this order. */
class PositionConfigBean(val items: List<PositionConfigItem>) {

    /**
     * One ad source of a scene: the kind of ad, the ids the ad SDK is asked with (the app id, the ad's
     * position and the placement token) and the source's own id.
     */
    class PositionConfigItem(
        val sourceType: AdSourceType,
        val appId: String,
        val positionId: String,
        val token: String,
        val sourceId: String,
    )
}
