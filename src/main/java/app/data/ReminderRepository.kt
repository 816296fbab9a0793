/*
 * Reads the call reminders of reminder_table into Reminder objects and hands that read, with the
 * table name, to an invalidation tracker on the call database. readReminders copies each row and,
 * even when a row fails, closes its cursor and releases the pooled statement.
 */
package app.data

import android.app.Application
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.reminder.Reminder
import app.reminder.StorageActionHandler
import app.tracking.InvalidationTracker
import com.example.demoapp.caller.database.CallDatabase
import java.util.concurrent.Callable

/** The call reminders: reminders is the list of reminder_table rows, kept up to date; reminderDao writes them. */
class ReminderRepository(app: Application) {
    val database: CallDatabase = CallDatabase.getInstance(app)

    val reminderDao: StorageActionHandler = database.getCallDao()

    val reminders = InvalidationTracker(database).create(arrayOf("reminder_table"), Callable { readReminders() })

    private fun readReminders(): List<Reminder> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM reminder_table", 0)
        val c = query(database, statement, false, null)
        try {
            val list = ArrayList<Reminder>(c.count)
            fun i(name: String) = getColumnIndexOrThrow(c, name)
            while (c.moveToNext()) {
                // A null id stays null instead of being read as a number; a column name missing
                // from the table makes its lookup throw.
                list.add(Reminder(c.getString(i("title")), c.getInt(i("hours")), c.getInt(i("min")), c.getInt(i("color")),
                    c.getString(i("date")), if (c.isNull(i("id"))) null else c.getInt(i("id"))))
            }
            return list
        } finally {
            // The cursor is closed before the statement goes back to Room's pool.
            c.close()
            statement.release()
        }
    }
}
