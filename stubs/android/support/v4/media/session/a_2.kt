// A catch-all obfuscated name. Stand-in for the Remote Config settings builder call that the app
// reaches under this name (t() builds the fetch settings); a holds the call popup's timer text for
// the call-end screen; d, i and m are the app's cursor column getters by column name (Int, Long,
// String or null).
package android.support.v4.media.session

import android.database.Cursor
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object a_2 {
    /** The last call's popup timer text, shown on the call-end screen as its duration. */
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
}
