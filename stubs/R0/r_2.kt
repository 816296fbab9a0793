// Stand-in for Room's RoomSQLiteQuery under its obfuscated name (R0.r): a query with arguments
// bound by position; c(count, sql) makes one, r binds a long, d releases it.
package R0

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class r_2 private constructor(private val query: String, private val count: Int) : SupportSQLiteQuery {
    private val longs = arrayOfNulls<Long>(count + 1)

    fun r(index: Int, value: Long) {
        longs[index] = value
    }

    /** Releases the query: its bound arguments are cleared. */
    fun d() {
        longs.fill(null)
    }

    override val sql: String get() = query
    override val argCount: Int get() = count

    override fun bindTo(statement: SupportSQLiteProgram) {
        for (i in 1..count) {
            val value = longs[i]
            if (value == null) statement.bindNull(i) else statement.bindLong(i, value)
        }
    }

    companion object {
        @JvmStatic
        fun c(count: Int, sql: String): r_2 = r_2(sql, count)
    }
}
