package app.io

import android.database.Cursor

/** Room's CursorUtil column lookup, as the inlined DAO code calls it. */
object FileUtils {
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}
