/*
 * Binds an EventType's fields to the seven placeholders of an INSERT OR REPLACE on event_types, so
 * inserting a type whose id already exists overwrites that row.
 */
package app.events

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** Writes one event_types row per call (the event-types DAO's insertion adapter). */
class BillingRepository(db: RoomDatabase, val kind: Int) : EntityInsertionAdapter<EventType>(db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `event_types` (`id`,`title`,`color`,`caldav_calendar_id`,`caldav_display_name`,`caldav_email`,`type`) VALUES (?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: EventType) {
        val id = entity.id
        // Placeholders count from 1 in the column order of createQuery; a null id binds NULL.
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
        statement.bindString(2, entity.title)
        // The Int fields are widened because the statement binds whole numbers only as long.
        statement.bindLong(3, entity.color.toLong())
        statement.bindLong(4, entity.caldavCalendarId.toLong())
        statement.bindString(5, entity.caldavDisplayName)
        statement.bindString(6, entity.caldavEmail)
        statement.bindLong(7, entity.type.toLong())
    }
}
