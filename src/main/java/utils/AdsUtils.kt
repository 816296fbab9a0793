package utils

object AdsUtils {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** The parts joined, a null part as "null". */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
