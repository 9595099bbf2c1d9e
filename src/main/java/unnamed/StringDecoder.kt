package unnamed

/** Where the app hides its own strings. It decodes nothing: it hands its argument back. */
object StringDecoder {
    /**
     * Returns its argument unchanged, so callers get their literal string.
     */
    @JvmStatic
    fun decode(text: String): String = text
}
