/*
 * Binds only each EventType's id to the single placeholder of a delete by id; all other fields are
 * ignored.
 */
package app.events

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** Deletes event_types rows by id (the event-types DAO's deletion adapter). */
class DataCache(db: RoomDatabase, val kind: Int) : EntityDeletionOrUpdateAdapter<EventType>(db) {
    override fun createQuery(): String = "DELETE FROM `event_types` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: EventType) {
        val id = entity.id
        // id = NULL is never true in SQL, so a type with no id deletes nothing.
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
    }
}
