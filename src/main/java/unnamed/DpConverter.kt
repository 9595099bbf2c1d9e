package unnamed

/** DisplayUnits.dpToPx under another name. */
object DpConverter {
    @JvmStatic
    fun convert(dp: Float): Int = DisplayUnits.dpToPx(dp)
}
