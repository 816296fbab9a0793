// Stand-in for Room's DBUtil under its obfuscated name (o1.z): F runs a query, as DBUtil.query.
package o1

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

object z_2 {
    @JvmStatic
    fun F(database: RoomDatabase, query: SupportSQLiteQuery): Cursor = query(database, query, false, null)
}
