package unnamed

/** AppConfig under the name the live wallpaper uses. */
object BuildEnv {
    @JvmStatic
    fun isDebug(): Boolean = AppConfig.isDebug()
}
