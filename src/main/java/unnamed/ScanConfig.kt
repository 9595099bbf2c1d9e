package unnamed

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType

/**
 * Limiting formats to QR_CODE keeps other barcodes from being returned.
 */
object ScanConfig {
    /** QR codes only, looked for hard, text in UTF-8. */
    val hints: Map<DecodeHintType, Any> = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.CHARACTER_SET to "UTF-8",
    )
}
