package app.crash.session

import java.io.File

/** A native crash session's files: with no native crash component, a session has none. */
class NativeSession {
    val minidumpFile: File? = null
    val metadataFile: File? = null
}
