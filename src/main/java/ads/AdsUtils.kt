package ads

/** String helpers the app's code reaches under this name. */
object AdsUtils {
    /** The parts joined in order. */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
