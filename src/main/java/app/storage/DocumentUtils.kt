package app.storage

import android.content.Context

/** Paths as the user reads them. */
object DocumentUtils {
    /** The path with the primary storage root left out ("/" for the root itself). */
    @JvmStatic
    fun getHumanReadablePath(context: Context, path: String): String {
        val root = context.storageRoot
        return if (path.startsWith(root)) path.removePrefix(root).ifEmpty { "/" } else path
    }

    @JvmStatic
    fun humanizePath(context: Context, path: String): String = getHumanReadablePath(context, path)
}
