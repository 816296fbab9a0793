package app.paths

import android.content.Context
import android.webkit.MimeTypeMap
import app.storage.storageRoot
import app.storage.volumeId

/** The root of the volume that holds path. */
fun Context.basePath(path: String): String =
  if (path.startsWith(storageRoot)) storageRoot else "/storage/${volumeId(path)}"

/** The first level + 1 folders of path below its volume root, or null when it has fewer. */
fun Context.segment(path: String, level: Int): String? {
  val parts = path.removePrefix(basePath(path)).split('/').filter { it.isNotEmpty() }
  return if (parts.size > level) parts.take(level + 1).joinToString("/") else null
}

fun Context.segmentPath(path: String, level: Int): String = "${basePath(path)}/${segment(path, level) ?: ""}".trimEnd('/')

val String.parentPath: String
  get() = substringBeforeLast('/')

val String.fileName: String
  get() = substringAfterLast('/')

val String.mimeType: String
  get() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substringAfterLast('.', "").lowercase()) ?: "application/octet-stream"
