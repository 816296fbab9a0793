package app.util

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** Query and path helpers. */
object CommonUtils {
    /** Runs the query on the database (Room's DBUtil.query, no copy, no cancel signal). */
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery): Cursor = db.query(query, null)

    /** The last segment of a path. */
    @JvmStatic
    fun filenameFromPath(path: String): String = path.substring(path.lastIndexOf('/') + 1)
}
