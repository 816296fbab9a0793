package app.text

/** Text helpers. */
object TextUtil {
    /** The parts joined in order. */
    @JvmStatic
    fun concat(a: String?, b: String?, c: String?): String = "$a$b$c"
}
