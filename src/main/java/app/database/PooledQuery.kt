package app.database

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/** A query taken from Room's pool (RoomSQLiteQuery); release hands it back. */
class PooledQuery private constructor(private val query: RoomSQLiteQuery) : SupportSQLiteQuery by query {
    fun release() = query.release()

    companion object {
        @JvmStatic
        fun acquire(argCount: Int, sql: String): PooledQuery = PooledQuery(RoomSQLiteQuery.acquire(sql, argCount))
    }
}
