/*
 * Room prepares the statement from createQuery once and calls bind for each Widget, filling id and
 * then widget_id; a row whose key clashes is replaced rather than rejected.
 */
package app.events

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.models.Widget

/** Writes one widgets row per call. */
class WidgetInsertAdapter(db: RoomDatabase) : EntityInsertionAdapter<Widget>(db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `widgets` (`id`,`widget_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Widget) {
        val id = entity.id
        // A null id binds SQL NULL in the first slot.
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
        statement.bindLong(2, entity.widgetId.toLong())
    }
}
