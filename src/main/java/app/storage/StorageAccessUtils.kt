package app.storage

import android.content.Context

/** The storage-access check of SafPathsKt as the create-folder dialog calls it. */
object StorageAccessUtils {
    @JvmStatic
    fun needsSafAccess(context: Context, path: String): Boolean = context.needsSafAccess(path)
}
