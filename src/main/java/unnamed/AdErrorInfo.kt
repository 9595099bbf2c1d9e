package unnamed

/** An ad's error code and message (code 0: none). */
data class AdErrorInfo(val code: Int, val message: String?)
