package utils

object AdsUtils {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.toString() }
}
