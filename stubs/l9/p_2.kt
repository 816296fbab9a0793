// Kotlin's text functions under their obfuscated name (l9.p): x is String?.equals(other), case-sensitive.
package l9

object p_2 {
    @JvmStatic
    fun x(a: String?, b: String?): Boolean = a == b
}
