package app.storage

import android.content.Context
import android.net.Uri

/** The storage-access helpers of SafPathsKt as the automatic backup calls them. */
object SafPaths {
    @JvmStatic
    fun needsSafAccess(context: Context, path: String): Boolean = context.needsSafAccess(path)

    @JvmStatic
    fun getDocumentUri(context: Context, path: String): Uri = context.documentUri(path)

    @JvmStatic
    fun createDocument(context: Context, path: String) = context.createFile(path)
}
