package app.reminder

import android.app.Application
import androidx.lifecycle.AndroidViewModel

import app.adapters.InsertAdapter
import app.data.ReminderRepository
import app.liveData.Database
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
}
