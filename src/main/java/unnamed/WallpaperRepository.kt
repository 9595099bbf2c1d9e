package unnamed

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import com.blankj.utilcode.util.ScreenUtils

/** The current system wallpaper as a bitmap the size of the screen, kept until the system wallpaper changes. */
class WallpaperRepository private constructor() {
    private var wallpaper: Bitmap? = null
    private var wallpaperId = -1

    /** Loads the system wallpaper now (its image file, or the built-in wallpaper when none was set) and keeps it. */
    fun loadWallpaper(context: Context): Bitmap {
        val manager = WallpaperManager.getInstance(context)
        // A screen-sized ARGB_8888 bitmap: 1080×2400 takes about 10 MB.
        val bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888)
        // When there is no image file, this falls back to the manager's drawable, the built-in
        // wallpaper.
        val drawable = manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)
            ?.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor) }
            ?.let { BitmapDrawable(context.resources, it) }
            ?: manager.drawable!!
        // The wallpaper is stretched to fill the screen, not cropped.
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        // Keeping the id lets refresh tell whether the system wallpaper has changed.
        wallpaperId = manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
        wallpaper = bitmap
        return bitmap
    }

    /** Loads the wallpaper unless one is kept already. */
    fun init(context: Context) {
        if (wallpaper == null) loadWallpaper(context)
    }

    /** Loads the wallpaper again when the system wallpaper changed since it was kept. */
    fun refresh(context: Context) {
        if (wallpaper == null || WallpaperManager.getInstance(context).getWallpaperId(WallpaperManager.FLAG_SYSTEM) != wallpaperId) {
            loadWallpaper(context)
        }
    }

    fun getWallpaper(): Bitmap? = wallpaper

    companion object {
        /**
         * One instance for the process, made when the class loads.
         */
        private val instance = WallpaperRepository()

        @JvmStatic
        fun getInstance(): WallpaperRepository = instance
    }
}
