package app.db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/** Room's DBUtil.query: runs the statement on the database, without a cancellation signal. */
object QueryRunner {
    @JvmStatic
    fun query(db: RoomDatabase, statement: RoomSQLiteQuery): Cursor = androidx.room.util.query(db, statement, false, null)
}
