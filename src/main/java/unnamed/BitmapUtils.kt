package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtils {
    /** The image file sampled down by powers of two while its larger side stays at least [size] pixels. */
    fun decodeSampled(path: String, size: Int): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        // Example: a 4000×3000 image with size 1000 gives sample 4, about 1000×750.
        while (maxOf(options.outWidth, options.outHeight) / (sample * 2) >= size) sample *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return BitmapFactory.decodeFile(path, options)
    }
}
