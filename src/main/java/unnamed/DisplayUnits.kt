package unnamed

import com.blankj.utilcode.util.SizeUtils

/** dp to pixels. */
object DisplayUnits {
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 28 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)
}
