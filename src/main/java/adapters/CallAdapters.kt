/*
 * Room statement adapters for reminder_table and recent_table, with the table chosen by an int
 * kind. InsertAdapter writes a row with INSERT OR REPLACE, StatementAdapter deletes a row by id,
 * and QueryStatement empties recent_table. Both bind methods tell the two entity types apart by
 * their runtime type. Each passes the id through bindId, so a null id binds SQL NULL.
 */
package adapters

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.reminder.Reminder
import recents.RecentCallEntity

/** Writes one row: kind 3 a reminder_table row, any other kind a recent_table row. */
class InsertAdapter(db: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(db) {
    /**
     * The kind chosen here must match the entity that bind receives. Kind 3 expects a Reminder
     * with six parameters, and any other kind expects a RecentCallEntity with three.
     */
    override fun createQuery(): String = if (kind == 3) {
        "INSERT OR REPLACE INTO `reminder_table` (`title`,`hours`,`min`,`color`,`date`,`id`) VALUES (?,?,?,?,?,?)"
    } else {
        "INSERT OR REPLACE INTO `recent_table` (`number`,`time`,`id`) VALUES (?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        if (entity is Reminder) {
            statement.bindString(1, entity.title)
            statement.bindLong(2, entity.hours.toLong())
            statement.bindLong(3, entity.min.toLong())
            statement.bindLong(4, entity.color.toLong())
            statement.bindString(5, entity.date)
            bindId(statement, 6, entity.id)
        } else {
            // Anything that is not a Reminder is cast to RecentCallEntity, so any other type
            // throws ClassCastException.
            val call = entity as RecentCallEntity
            statement.bindString(1, call.number)
            statement.bindLong(2, call.time)
            bindId(statement, 3, call.id)
        }
    }
}

/** Deletes one row by id: kind 1 from reminder_table, kind 2 from recent_table. */
class StatementAdapter(db: RoomDatabase, val kind: Int) : EntityDeletionOrUpdateAdapter<Any>(db) {
    override fun createQuery(): String =
        if (kind == 1) "DELETE FROM `reminder_table` WHERE `id` = ?" else "DELETE FROM `recent_table` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Any) =
        bindId(statement, 1, if (entity is Reminder) entity.id else (entity as RecentCallEntity).id)
}

/** Clears recent_table. */
class QueryStatement(db: RoomDatabase, val kind: Int) : SharedSQLiteStatement(db) {
    override fun createQuery(): String = "DELETE FROM recent_table"
}

/**
 * A null id binds NULL at index; any other id is widened to Long.
 */
private fun bindId(statement: SupportSQLiteStatement, index: Int, id: Int?) {
    if (id == null) statement.bindNull(index) else statement.bindLong(index, id.toLong())
}
