package app.events

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** The widgets table's DAO: callers run insertAdapter and deleteStatement (bound to a widget id) on db. */
class WidgetsDao(val db: RoomDatabase) {
    val insertAdapter = WidgetInsertAdapter(db)

    val deleteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM widgets WHERE widget_id = ?"
    }
}
