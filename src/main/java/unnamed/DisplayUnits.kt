package unnamed

import com.blankj.utilcode.util.SizeUtils

/** dp to pixels (DpConverter and DensityUtil are this under other names). */
object DisplayUnits {
    @JvmStatic
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)
}
