package app.reminder

import android.app.Application
import androidx.lifecycle.AndroidViewModel

import adapters.StatementAdapter
import app.adapters.InsertAdapter
import app.data.ReminderRepository
import app.liveData.Database
import app.liveData.checkNotMainThread
import app.liveData.QueryLiveData

class ReminderViewModel(app: Application) : AndroidViewModel(app) {
    val repository = ReminderRepository(app)
    val dao = repository.reminders as QueryLiveData

    fun saveReminder(reminder: Reminder) {
        com.bumptech.glide.c_2.j {
            val reminderDao = repository.reminderDao as StorageActionHandler
            val database = reminderDao.holder as Database
            database.checkNotMainThread()
            database.beginTransaction()
            // setTransactionSuccessful is reached only when insert returns normally.
            // endTransaction runs in finally either way, so the opened transaction is always
            // closed.
            try {
                (reminderDao.helper as InsertAdapter).insert(reminder)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /** Deletes the reminder's row off the main thread, as saveReminder writes it. */
    fun deleteReminder(reminder: Reminder) {
        com.bumptech.glide.c_2.j {
            val reminderDao = repository.reminderDao
            val database = reminderDao.holder as Database
            database.checkNotMainThread()
            database.beginTransaction()
            try {
                (reminderDao.state as StatementAdapter).handle(reminder)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }
}
