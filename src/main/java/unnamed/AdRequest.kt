package unnamed

import android.app.Activity
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean

/** A screen's request for a scene's ads: the scene, its sources, and where they show; it tracks the waterfall. */
class AdRequest(
    val activity: Activity,
    val sceneCode: String,
    val config: PositionConfigBean,
    val container: AdContainer?,
) {
    /** The index of the next source to try. */
    var next = 0

    /** Why the last source failed. */
    var lastError: String? = null
}
