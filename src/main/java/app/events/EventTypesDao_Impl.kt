package app.events

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * The event_types table's DAO, a copy of MultiPurposeHolder kind 0 (the same DAO in the first
 * commit) until that class can come into the build and EventsDatabase_Impl hands it out instead;
 * rows go through BillingRepository and DataCache.
 */
class EventTypesDao_Impl(val database: RoomDatabase) : EventTypesDao {
    val insertionAdapter = BillingRepository(database, 0)

    val deletionAdapter = DataCache(database, 0)

    override fun getEventType(id: Long): EventType? = read("SELECT * FROM event_types WHERE id = ?", id).firstOrNull()

    override fun getAllEventTypes(): ArrayList<EventType> = read("SELECT * FROM event_types ORDER BY title ASC")

    override fun insertEventType(eventType: EventType): Long = inTransaction { insertionAdapter.insertAndReturnId(eventType) }

    override fun deleteEventTypes(eventTypes: List<EventType>) {
        inTransaction { deletionAdapter.handleMultiple(eventTypes) }
    }

    /** Deletes the types linked to these CalDAV calendars. */
    override fun deleteEventTypes(ids: ArrayList<Int>) {
        val sb = StringBuilder("DELETE FROM event_types WHERE caldav_calendar_id IN (")
        appendPlaceholders(sb, ids.size)
        val statement = database.compileStatement(sb.append(")").toString())
        ids.forEachIndexed { i, id -> statement.bindLong(i + 1, id.toLong()) }
        inTransaction { statement.executeUpdateDelete() }
    }

    private fun <T> inTransaction(block: () -> T): T {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            val result = block()
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    private fun read(sql: String, vararg args: Long): ArrayList<EventType> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> statement.bindLong(i + 1, arg) }
        database.assertNotMainThread()
        val c = query(database, statement, false, null)
        try {
            val list = ArrayList<EventType>(c.count)
            fun i(name: String) = getColumnIndexOrThrow(c, name)
            while (c.moveToNext()) {
                list.add(EventType(if (c.isNull(i("id"))) null else c.getLong(i("id")), c.getString(i("title")), c.getInt(i("color")),
                    c.getInt(i("caldav_calendar_id")), c.getString(i("caldav_display_name")), c.getString(i("caldav_email")), c.getInt(i("type"))))
            }
            return list
        } finally {
            c.close()
            statement.release()
        }
    }
}
