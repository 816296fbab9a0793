package app.extensions

import android.content.Context
import android.util.Log
import app.storage.storageRoot

/** The root of the removable volume (SD card) when there is one, else the primary storage root. */
val Context.externalRoot: String
  get() = getExternalFilesDirs(null).drop(1).firstOrNull { it != null }
    ?.absolutePath?.substringBefore("/Android/data/") ?: storageRoot

fun Context.logError(e: Exception) {
  Log.e(packageName, e.toString(), e)
}
