package app.datastore

import java.io.File

/**
 * The file a DataStore keeps its data in, made by produceFile; the paths of the files with an
 * active DataStore are kept so that no two share one.
 */
class DataStoreFile(val produceFile: () -> File) {
    companion object {
        @JvmField
        val activeFilesLock = Any()

        @JvmField
        val activeFiles: MutableSet<String> = LinkedHashSet()
    }
}
