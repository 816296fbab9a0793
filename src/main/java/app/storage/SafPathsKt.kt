/*
 * Turns filesystem paths into Storage Access Framework document and tree URIs of the external
 * storage provider. These URIs are used to decide whether a path needs SAF, to check persisted
 * grants, and to create or look up files. Tree URIs take their id from segment at the level that
 * accessLevel picks, while document URIs keep the path relative to its volume. existsAtPath uses
 * needsSafAccess to choose between a SAF lookup and a plain File lookup.
 */
package app.storage

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import app.documents.DocumentTree
import app.extensions.externalRoot
import app.extensions.logError
import app.helpers.isRPlus
import app.paths.basePath
import app.paths.fileName
import app.paths.mimeType
import app.paths.parentPath
import app.paths.segment
import app.paths.segmentPath
import java.io.File

/**
 * These names are matched ignoring case: needsSafAccess skips them and isProtectedPath reports
 * them.
 */
val restrictedDirs = listOf("Download", "Android")

fun Context.documentUri(fullPath: String) : Uri {
  val volumeId = volumeId(fullPath)
  // Paths under externalRoot drop that prefix, and other paths drop everything up to the volume
  // id, giving an id such as volume:Music/a.mp3.
  val path = if (fullPath.startsWith(externalRoot)) {
    fullPath.removePrefix(externalRoot).trimStart('/')
  } else {
    fullPath.substringAfter(volumeId).trimStart('/')
  }
  return DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "$volumeId:$path")
}

fun Context.documentTreeUri(fullPath: String) : Uri {
  val volumeId = volumeId(fullPath)
  val path = if (fullPath.startsWith(externalRoot)) {
    fullPath.removePrefix(externalRoot).trimStart('/')
  } else {
    fullPath.substringAfter(volumeId).trimStart('/')
  }
  val tree = treeDocumentUri(fullPath)
  // Building the document inside the tree lets a grant on that tree cover it.
  return DocumentsContract.buildDocumentUriUsingTree(tree, "$volumeId:$path")
}

fun Context.treeDocumentUri(fullPath: String) : Uri {
  val volumeId = volumeId(fullPath)
  val path = segment(fullPath, accessLevel(fullPath))
  return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "$volumeId:$path")
}

fun Context.hasPersistedPermission(fullPath: String) : Boolean {
  val uri = treeDocumentUri(fullPath)
  // URIs are compared as strings, so only a grant on exactly this tree counts.
  return contentResolver.persistedUriPermissions.any { it.uri.toString() == uri.toString() }
}

fun Context.hasPersistedUriPermission(fullPath: String) : Boolean {
  val uri = documentUri(fullPath)
  return contentResolver.persistedUriPermissions.any { it.uri.toString() == uri.toString() }
}

fun Context.needsSafAccess(fullPath: String): Boolean {
  // A path under storageRoot never needs SAF. Under isRPlus, no path needs it once the app is the
  // external storage manager.
  if (fullPath.startsWith(storageRoot) || (isRPlus() && Environment.isExternalStorageManager())) return false
  val level = accessLevel(fullPath)
  val firstSegment = segment(fullPath, level)
  val targetPath = segmentPath(fullPath, level)
  // This test is the opposite of isProtectedPath: SAF is needed only for an existing directory
  // whose segment is outside restrictedDirs.
  val isRestricted = restrictedDirs.none { firstSegment.equals(it, true) }
  val isDirectory = File(targetPath).isDirectory
  return isRPlus() && firstSegment != null && isDirectory && isRestricted
}

fun Context.isProtectedPath(fullPath: String): Boolean {
  if (fullPath.startsWith(storageRoot) || (isRPlus() && Environment.isExternalStorageManager())) return false
  val level = accessLevel(fullPath)
  val firstSegment = segment(fullPath, level)
  val targetPath = segmentPath(fullPath, level)
  val isRestricted = restrictedDirs.any { firstSegment.equals(it, true) }
  val isDirectory = File(targetPath).isDirectory
  // A null segment counts as protected here but never needs SAF above.
  return isRPlus() && (firstSegment == null || (isDirectory && isRestricted))
}

// Paths under Android/ or under a nested Download folder need one more tree level
fun Context.accessLevel(fullPath: String) : Int {
  if (!isRPlus()) return 0
  val isPrimary = fullPath.startsWith(storageRoot)
  if (!isPrimary && segment(fullPath, 0).equals("Android", true)) return 1
  val subPath = if (isPrimary) null else segment(fullPath, 1)
  // The level rises only for a non-primary path whose second segment starts with Download, has
  // more than one non-empty part and is an existing directory. So Download/a gives 1 when it is a
  // directory, and Download alone gives 0.
  val shouldIncreaseLevel = subPath != null &&
      subPath.startsWith("Download", true) &&
      subPath.split("/").filter { it.isNotEmpty() }.size > 1 &&
      File(segmentPath(fullPath, 1)).isDirectory
  return if (shouldIncreaseLevel) 1 else 0
}

fun Context.documentId(path: String): String {
  // The id is the volume id, a colon, and the path after basePath with leading slashes removed.
  val relativePath = path.substring(basePath(path).length).trimStart('/')
  return "${volumeId(path)}:$relativePath"
}

fun Context.createFile(targetPath: String) {
  try {
    val targetUri = treeDocumentUri(targetPath)
    val parentPath = targetPath.parentPath
    // Recursing through createDirectory builds each missing ancestor before the child.
    if (!existsAtPath(parentPath)) createDirectory(parentPath)
    val parentDocumentUri = DocumentsContract.buildDocumentUriUsingTree(targetUri, documentId(parentPath))
    DocumentsContract.createDocument(contentResolver, parentDocumentUri, targetPath.mimeType, targetPath.fileName)
  } catch (e: IllegalStateException) {
    logError(e)
  }
}

fun Context.createDirectory(targetPath: String): Boolean =
  try {
    val targetUri = treeDocumentUri(targetPath)
    val parentPath = targetPath.parentPath
    if (!existsAtPath(parentPath)) createDirectory(parentPath)
    val parentDocumentUri = DocumentsContract.buildDocumentUriUsingTree(targetUri, documentId(parentPath))
    // A null URI from the provider gives false.
    val bool = DocumentsContract.createDocument(
      contentResolver, parentDocumentUri, DocumentsContract.Document.MIME_TYPE_DIR, targetPath.fileName
    ) != null
    bool
  } catch (e: IllegalStateException) {
    logError(e)
    false
  }

fun Context.existsAtPath(path: String) : Boolean {
  return when {
    // SAF paths are looked up as documents of their granted tree; without the grant the lookup
    // fails and the path counts as missing.
    needsSafAccess(path) -> DocumentTree.fromTreeUri(this, documentTreeUri(path)).exists()
    else -> File(path).exists()
  }
}
