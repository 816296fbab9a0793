// Stand-in for RxJava's ObjectHelper (x8.a_2): a(value, message) rejects null.
package x8

object a_2 {
    @JvmStatic
    fun <T> a(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
