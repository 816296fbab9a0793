package app.storage

import android.content.Context
import android.os.Environment

/** The primary (internal) shared storage root, for example /storage/emulated/0. */
val Context.storageRoot: String
  get() = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

/** The storage volume of a path: "primary" under storageRoot, else its /storage/<id> part. */
fun Context.volumeId(fullPath: String): String =
  if (fullPath.startsWith(storageRoot)) "primary"
  else fullPath.removePrefix("/storage/").substringBefore('/')
