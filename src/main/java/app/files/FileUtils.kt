package app.files

/** Path helpers of the export and backup actions. */
object FileUtils {
    private val reservedChars = Regex("[/\\\\:*?\"<>|\\x00-\\x1f]")

    /** The folder part of path (everything before its last '/'). */
    @JvmStatic
    fun getParentPath(path: String): String = path.substringBeforeLast('/')

    /** A file name holds none of the characters that file systems reserve. */
    @JvmStatic
    fun isAValidFilename(name: String): Boolean = !reservedChars.containsMatchIn(name)

    /** The last part of a path. */
    fun getFilenameFromPath(path: String): String = path.substringAfterLast('/')
}
