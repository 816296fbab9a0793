package persistence

typealias InsertionAdapter = androidx.room.EntityInsertionAdapter<Any>

/** Room's pooled query, acquired with the argument count first as the DAO code calls it. */
object QueryStatement {
    @JvmStatic
    fun acquire(argCount: Int, sql: String): androidx.room.RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(sql, argCount)
}
