// Kotlin's text functions under their obfuscated name (l9.h): h0 is trimEnd(vararg chars).
package l9

object h_2 {
    @JvmStatic
    fun h0(text: String, vararg chars: Char): String = text.trimEnd(*chars)
}
