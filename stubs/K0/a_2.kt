// Stand-in for the obfuscated string-join helpers (K0.a_2) the Lottie cache names files with.
package K0

object a_2 {
    @JvmStatic
    fun t(first: String, second: String): String = first + second

    @JvmStatic
    fun u(first: String, second: String, third: String): String = first + second + third
}
