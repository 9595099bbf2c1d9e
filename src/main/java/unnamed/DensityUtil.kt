package unnamed

/** DisplayUnits.dpToPx under the name the gallery uses. */
object DensityUtil {
    fun dp2px(dp: Float): Int = DisplayUnits.dpToPx(dp)
}
