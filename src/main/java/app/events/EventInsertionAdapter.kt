/*
 * Writes one event into the `events` table as an INSERT OR REPLACE statement. createQuery supplies
 * SQL with 27 positional placeholders, and bind fills placeholder n from the field stored in the
 * n-th listed column. Scalar fields are bound directly. The two list fields are turned into JSON
 * text with the Gson instance reached through converters. A row whose id already exists is
 * replaced rather than rejected.
 */
package app.events

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import com.google.gson.Gson
import models.DetailedItem as Event
import persistence.InsertionAdapter

class EventInsertionAdapter(
    val converters: EventsDao,
    db: RoomDatabase
) : InsertionAdapter(db) {
    /**
     * Placeholders are 1-based and positional, so a new column needs a new name here, a new "?"
     * and a bind call at the matching index in bind.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `events` (`id`,`start_ts`,`end_ts`,`title`,`location`,`description`,`reminder_1_minutes`,`reminder_2_minutes`,`reminder_3_minutes`,`reminder_1_type`,`reminder_2_type`,`reminder_3_type`,`repeat_interval`,`repeat_rule`,`repeat_limit`,`repetition_exceptions`,`attendees`,`import_id`,`time_zone`,`flags`,`event_type`,`parent_id`,`last_updated`,`source`,`availability`,`color`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, item: Any) {
        // Any item that is not an event fails this cast with ClassCastException before anything is
        // bound.
        val entity = item as Event
        val id = entity.id
        // The id is the only nullable field here, and it is stored as SQL NULL when absent.
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
        statement.bindLong(2, entity.startTs)
        statement.bindLong(3, entity.endTs)
        statement.bindString(4, entity.title)
        statement.bindString(5, entity.location)
        statement.bindString(6, entity.description)
        // Int fields are widened because the statement binds integers only as Long.
        statement.bindLong(7, entity.reminder1Minutes.toLong())
        statement.bindLong(8, entity.reminder2Minutes.toLong())
        statement.bindLong(9, entity.reminder3Minutes.toLong())
        statement.bindLong(10, entity.reminder1Type.toLong())
        statement.bindLong(11, entity.reminder2Type.toLong())
        statement.bindLong(12, entity.reminder3Type.toLong())
        statement.bindLong(13, entity.repeatInterval.toLong())
        statement.bindLong(14, entity.repeatRule.toLong())
        statement.bindLong(15, entity.repeatLimit.toLong())
        val converters = converters
        run {
            // Gson writes the list as JSON text, so a list holding "a" and "b" is stored as
            // ["a","b"].
            val listToString = ((converters.converters as Converters).serializer as Gson).toJson(entity.repetitionExceptions)
            statement.bindString(16, listToString)
        }
        run {
            val listToString = ((converters.converters as Converters).serializer as Gson).toJson(entity.attendees)
            statement.bindString(17, listToString)
        }
        statement.bindString(18, entity.importId)
        statement.bindString(19, entity.timeZone)
        statement.bindLong(20, entity.flags.toLong())
        statement.bindLong(21, entity.eventType.toLong())
        statement.bindLong(22, entity.parentId)
        statement.bindLong(23, entity.lastUpdated.toLong())
        statement.bindString(24, entity.source)
        statement.bindLong(25, entity.availability.toLong())
        statement.bindLong(26, entity.color.toLong())
        statement.bindLong(27, entity.type.toLong())
    }
}
