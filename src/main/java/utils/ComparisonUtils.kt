package utils

import android.content.Context
import android.os.Environment
import app.storage.storageRoot
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Export defaults the settings screen reads. */
object ComparisonUtils {
    /** The shared Documents folder of the primary storage. */
    @JvmStatic
    fun getDefaultExportFolder(context: Context): String = "${context.storageRoot}/${Environment.DIRECTORY_DOCUMENTS}"

    /** The current date and time, appended to export file names so that exports don't overwrite. */
    @JvmStatic
    fun getExportFileSuffix(context: Context): String =
        SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date())
}
