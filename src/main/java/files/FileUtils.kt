package files

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** File and query helpers the app's code reaches under one name. */
object FileUtils {
    /** Runs a DAO query on db (Room's DBUtil.query). */
    @JvmStatic
    fun query(db: RoomDatabase, sql: SupportSQLiteQuery): Cursor = androidx.room.util.query(db, sql, false, null)
}
