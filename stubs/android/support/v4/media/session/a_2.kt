// A catch-all obfuscated name. Stand-in for the Remote Config settings builder call that the app
// reaches under this name (t() builds the fetch settings); also the app's own cursor column getters
// by column name (d Int, i Long, m String or null) and the call-end screen's last call duration text
// (a), and a view's id name for log lines (k, as ConstraintLayout's debug helper gives it).
package android.support.v4.media.session

import android.database.Cursor
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object a_2 {
    @JvmField
    var a: String = ""

    /** Settings with a one-hour minimum between fetches. */
    @JvmStatic
    fun t(): FirebaseRemoteConfigSettings =
        FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()

    @JvmStatic
    fun d(cursor: Cursor, column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))

    @JvmStatic
    fun i(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))

    @JvmStatic
    fun m(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndexOrThrow(column))

    @JvmStatic
    fun k(view: android.view.View): String = try {
        view.context.resources.getResourceEntryName(view.id)
    } catch (e: Exception) {
        "UNKNOWN"
    }
}
