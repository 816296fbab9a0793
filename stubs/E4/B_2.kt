// Stand-in for Play services' Preconditions as the obfuscated code names it (i = checkNotNull).
package E4

object B_2 {
    @JvmStatic
    fun <T> i(value: T?): T = checkNotNull(value)
}
