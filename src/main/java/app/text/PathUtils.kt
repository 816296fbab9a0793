package app.text

/** Kotlin's String.trimEnd(char) under the name the folder picker calls. */
object PathUtils {
    @JvmStatic
    fun trimEnd(path: String, char: Char): String = path.trimEnd(char)
}
