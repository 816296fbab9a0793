/*
 * Reads and writes the events table through Room's low-level API. Inserts go through
 * EventInsertionAdapter inside a transaction. Updates and deletes compile a statement, bind
 * strings or longs by position and run it in a transaction. Reads acquire a RoomSQLiteQuery, bind
 * longs, and turn each cursor row into a DetailedItem in read, which decodes the JSON list columns
 * with Converters. Every write and read asserts it is off the main thread first.
 */
package app.events

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import models.DetailedItem

/** The events table's DAO: rows are written by EventInsertionAdapter and read back here. */
class EventsDao(val database: RoomDatabase) {
    /**
     * It is typed Any, so read casts it back to Converters; any other value fails at that cast.
     */
    @JvmField
    val converters: Any = Converters()

    val insertionAdapter = EventInsertionAdapter(this, database)

    /** Gives one event (its id bound second) a new import id (bound first). */
    val updateImportIdStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE events SET import_id = ? WHERE id = ?"
    }

    /** Inserts the event, or replaces the row with its id, and returns the row id. */
    fun insertOrUpdate(event: DetailedItem): Long {
        // Room throws here on the main thread unless the database allows main-thread queries.
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the insert back.
            val id = insertionAdapter.insertAndReturnId(event)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    fun getEvent(id: Long): DetailedItem? =
        query("SELECT * FROM events WHERE id = ?", id).firstOrNull()

    /** The event (type 0) with this id, null for a task or none. */
    fun getEventWithId(id: Long): DetailedItem? =
        query("SELECT * FROM events WHERE id = ? AND type = 0", id).firstOrNull()

    /** The task (type 1) with this id, null for an event or none. */
    fun getTaskWithId(id: Long): DetailedItem? =
        query("SELECT * FROM events WHERE id = ? AND type = 1", id).firstOrNull()

    /** Single events that overlap fromTS..toTS. */
    fun getEventsInRange(fromTS: Long, toTS: Long): List<DetailedItem> =
        query("SELECT * FROM events WHERE start_ts <= ? AND end_ts >= ? AND repeat_interval = 0", toTS, fromTS)

    /** Repeating events whose first occurrence starts before toTS. */
    fun getRepeatableEventsFrom(toTS: Long): List<DetailedItem> =
        query("SELECT * FROM events WHERE start_ts <= ? AND repeat_interval != 0", toTS)

    /**
     * Reads every full row only to gather import ids; the set drops duplicates.
     */
    fun getImportIds(): HashSet<String> = query("SELECT * FROM events").mapTo(HashSet()) { it.importId }

    fun getEventsOfTypes(typeIds: List<Long>): List<DetailedItem> {
        val sb = StringBuilder("SELECT * FROM events WHERE event_type IN (")
        appendPlaceholders(sb, typeIds.size)
        // For typeIds [3, 7] the SQL ends in IN (?,?), and 3 and 7 are bound at positions 1 and 2.
        return query(sb.append(")").toString(), *typeIds.toLongArray())
    }

    /**
     * Arguments follow the order of the ? marks: the exceptions text is bound first and the id
     * last, as in every update here.
     */
    fun updateDates(id: Long, repetitionExceptions: String) = update(
        "UPDATE events SET repetition_exceptions = ? WHERE id = ?", repetitionExceptions, id
    )

    fun updateEventStartAndEnd(id: Long, startTs: Long, endTs: Long) = update(
        "UPDATE events SET start_ts = ?, end_ts = ? WHERE id = ?", startTs, endTs, id
    )

    fun updateEventType(id: Long, eventTypeId: Long) = update(
        "UPDATE events SET event_type = ? WHERE id = ?", eventTypeId, id
    )

    fun updateRepeatLimit(id: Long, repeatLimit: Long) = update(
        "UPDATE events SET repeat_limit = ? WHERE id = ?", repeatLimit, id
    )

    fun deleteEvents(ids: List<Long>) {
        val sb = StringBuilder("DELETE FROM events WHERE id IN (")
        appendPlaceholders(sb, ids.size)
        // The ids are boxed into an array of Long, which update binds as numbers.
        update(sb.append(")").toString(), *ids.toTypedArray())
    }

    private fun update(sql: String, vararg args: Any) {
        database.assertNotMainThread()
        val statement = database.compileStatement(sql)
        // Binding counts from 1. A String binds as text; any other argument must be a Number and
        // binds as long, or the cast throws.
        args.forEachIndexed { i, arg ->
            if (arg is String) statement.bindString(i + 1, arg) else statement.bindLong(i + 1, (arg as Number).toLong())
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // The statement is closed after the transaction ends, even when the update threw.
            statement.close()
        }
    }

    private fun query(sql: String, vararg args: Long): List<DetailedItem> {
        // acquire takes the argument count so the pooled query has a slot for each long bound
        // next.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> statement.bindLong(i + 1, arg) }
        database.assertNotMainThread()
        // With maybeCopy false, the database's cursor is used as is; it is not copied into memory.
        val cursor = query(database, statement, false, null)
        try {
            val list = ArrayList<DetailedItem>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(read(cursor))
            }
            return list
        } finally {
            // The cursor is closed and the query is released to Room's pool even if read throws.
            cursor.close()
            statement.release()
        }
    }

    /**
     * Columns are looked up by name, so the order of SELECT * does not matter, and a missing
     * column throws. Only id is read as nullable. A null in any other numeric column reads as 0
     * through the Cursor getters.
     */
    private fun read(c: Cursor): DetailedItem {
        val converters = converters as Converters
        fun i(name: String) = getColumnIndexOrThrow(c, name)
        return DetailedItem(
            if (c.isNull(i("id"))) null else c.getLong(i("id")),
            c.getLong(i("start_ts")), c.getLong(i("end_ts")),
            c.getString(i("title")), c.getString(i("location")), c.getString(i("description")),
            c.getInt(i("reminder_1_minutes")), c.getInt(i("reminder_2_minutes")), c.getInt(i("reminder_3_minutes")),
            c.getInt(i("reminder_1_type")), c.getInt(i("reminder_2_type")), c.getInt(i("reminder_3_type")),
            c.getInt(i("repeat_interval")), c.getInt(i("repeat_rule")), c.getLong(i("repeat_limit")),
            converters.toRepetitionExceptions(c.getString(i("repetition_exceptions"))),
            converters.toAttendees(c.getString(i("attendees"))),
            c.getString(i("import_id")), c.getString(i("time_zone")), c.getInt(i("flags")),
            c.getLong(i("event_type")), c.getLong(i("parent_id")), c.getLong(i("last_updated")),
            c.getString(i("source")), c.getInt(i("availability")), c.getInt(i("color")), c.getInt(i("type"))
        )
    }
}
