package unnamed

/** A scanned code's text, and where it was scanned from. */
data class ScanResultEvent(val source: String, val text: String)
