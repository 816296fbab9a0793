package app.dialog

import app.files.FileEntry

/** The folder picker's sort keys: folders before files, then by name ignoring case. */
object FileFilters {
    @JvmField
    val directorySelector: (FileEntry) -> Comparable<*>? = { !it.isDirectory }

    @JvmField
    val nameSelector: (FileEntry) -> Comparable<*>? = { it.name.lowercase() }
}
