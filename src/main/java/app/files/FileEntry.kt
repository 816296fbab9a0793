package app.files

/** A file or folder shown by the folder picker; size in bytes, lastModified in milliseconds. */
data class FileEntry(
    var path: String,
    var name: String,
    var isDirectory: Boolean,
    var children: Int,
    var size: Long,
    var lastModified: Long
)
