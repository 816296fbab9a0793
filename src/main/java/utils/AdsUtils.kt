package utils

object AdsUtils {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
