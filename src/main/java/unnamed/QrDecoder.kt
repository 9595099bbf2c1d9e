package unnamed

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

object QrDecoder {
    /** The text of the QR code in [bitmap], or null when there is no bitmap or no code in it. */
    fun decode(bitmap: Bitmap?, hints: Map<DecodeHintType, Any>): String? {
        if (bitmap == null) return null
        // One int per pixel, so a 1000×1000 bitmap needs 4 MB here.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return try {
            MultiFormatReader().decode(image, hints).text
        } catch (e: ReaderException) {
            null
        }
    }
}
