package app.storage

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import app.core.FileUtils
import app.data.AppDataStore

/**
 * Paths as the user reads them, and the folders reached only through the system's folder access:
 * their granted tree URIs and document ids (the work is SafPathsKt's).
 */
object DocumentUtils {
    /** The path with the primary storage root left out ("/" for the root itself). */
    @JvmStatic
    fun getHumanReadablePath(context: Context, path: String): String {
        val root = context.storageRoot
        return if (path.startsWith(root)) path.removePrefix(root).ifEmpty { "/" } else path
    }

    @JvmStatic
    fun humanizePath(context: Context, path: String): String = getHumanReadablePath(context, path)

    @JvmStatic
    fun displayPath(context: Context, path: String): String = getHumanReadablePath(context, path)

    /** The path is reached only through a granted tree (SafPathsKt's rule). */
    @JvmStatic
    fun needsSafAccess(context: Context, path: String): Boolean = context.needsSafAccess(path)

    /** A path on the USB (OTG) storage. */
    @JvmStatic
    fun isOtgPath(context: Context, path: String): Boolean {
        val otgPath = FileUtils.otgPath(context)
        return otgPath.isNotEmpty() && path.startsWith(otgPath)
    }

    /** The storage volume's document root id ("primary" for the internal storage). */
    @JvmStatic
    fun rootDocumentId(context: Context, path: String): String = context.volumeId(path)

    @JvmStatic
    fun resolveRoot(context: Context, path: String): String = rootDocumentId(context, path)

    /** The tree URI of the path's granted tree ("" once cleared after a failed read). */
    @JvmStatic
    fun treeUri(context: Context, path: String): String {
        val tree = context.treeDocumentUri(path).toString()
        return prefs(context).getString(TREE_URI_PREFIX + tree, null) ?: tree
    }

    @JvmStatic
    fun buildUriString(context: Context, path: String): String = treeUri(context, path)

    @JvmStatic
    fun saveTreeUri(context: Context, path: String, uri: String) =
        prefs(context).edit().putString(TREE_URI_PREFIX + context.treeDocumentUri(path), uri).apply()

    /** The document id of a path: its volume id, a colon, and the path below the volume. */
    @JvmStatic
    fun documentId(context: Context, path: String): String = context.documentId(path)

    @JvmStatic
    fun buildDocumentId(context: Context, path: String): String = documentId(context, path)

    /** The document URI of a path inside its granted tree. */
    @JvmStatic
    fun documentUri(context: Context, path: String): Uri = context.documentTreeUri(path)

    /** The number of a folder's children, hidden ones (a leading dot) counted only with showHidden. */
    @JvmStatic
    fun childCount(context: Context, rootDocumentId: String, treeUri: Uri, documentId: String, showHidden: Boolean): Int {
        val childrenUri = try {
            DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId)
        } catch (e: Exception) {
            return 0
        }
        return try {
            context.contentResolver.query(childrenUri, arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME), null, null, null)?.use { cursor ->
                var count = 0
                while (cursor.moveToNext()) {
                    val name = cursor.getString(0) ?: continue
                    if (showHidden || !name.startsWith(".")) count++
                }
                count
            } ?: 0
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic
    fun countChildren(context: Context, rootDocumentId: String, treeUri: Uri, documentId: String, showHidden: Boolean): Int =
        childCount(context, rootDocumentId, treeUri, documentId, showHidden)

    /** A folder in Android/data or Android/obb of the primary storage, from Android 11. */
    @JvmStatic
    fun isAndroidDataDir(context: Context, path: String): Boolean =
        Build.VERSION.SDK_INT >= 30 && restrictedRoot(context, path) != null

    /** Makes the folder inside its granted tree; false when it could not. */
    @JvmStatic
    fun createAndroidDataDir(context: Context, path: String): Boolean = context.createDirectory(path)

    /** A path on the USB (OTG) storage whose tree has not been granted yet. */
    @JvmStatic
    fun needsOtgAccess(context: Context, path: String): Boolean =
        isOtgPath(context, path) && FileUtils.baseConfig(context).otgTreeUri().isEmpty()

    /** Where the system's folder picker opens for path (the external storage provider's document). */
    @JvmStatic
    fun getInitialTreeUri(context: Context, path: String): Uri = context.documentUri(path)

    /** The path exists (for a granted-tree path: as a document of that tree), as SafPathsKt judges it. */
    @JvmStatic
    fun exists(context: Context, path: String): Boolean = context.existsAtPath(path)

    @JvmStatic
    fun pathExists(context: Context, path: String): Boolean = exists(context, path)

    /** Makes the folder through its granted tree; false when it could not. */
    @JvmStatic
    fun createDirectory(context: Context, path: String): Boolean = context.createDirectory(path)

    /** The removable storage's root ("" when there is none). */
    @JvmStatic
    fun findSdCardPath(context: Context): String {
        val primary = context.storageRoot
        for (dir in context.getExternalFilesDirs(null)) {
            val root = dir?.absolutePath?.substringBefore("/Android/data") ?: continue
            if (root != primary && root.startsWith("/storage/")) return root
        }
        return ""
    }

    private const val TREE_URI_PREFIX = "tree_uri_"

    private fun restrictedRoot(context: Context, path: String): String? {
        val root = context.storageRoot
        for (dir in listOf("Android/data", "Android/obb")) {
            val full = "$root/$dir"
            if (path == full || path.startsWith("$full/")) return full
        }
        return null
    }

    private fun prefs(context: Context) = AppDataStore.getConfig(context).prefs
}
