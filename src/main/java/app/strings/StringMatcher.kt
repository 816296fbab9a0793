package app.strings

/** Kotlin's CharSequence.contains under the name the settings screen calls. */
object StringMatcher {
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
