package app.liveData

import androidx.room.RoomSQLiteQuery

/** Room's pooled query statement, taken with its argument count first. */
object LiveDataStatement {
    @JvmStatic
    fun acquire(count: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, count)
}
