/*
 * Connects the UI to reminder storage. It builds a ReminderRepository from the application and
 * exposes its reminders query as QueryLiveData. Saving and deleting each run on a new thread,
 * check that they are off the main thread, and wrap a single DAO call in a Room transaction. The
 * DAO is a StorageActionHandler whose holder is the RoomDatabase. Its helper performs the insert
 * and its state performs the delete.
 */
package app.reminder

import kotlin.concurrent.thread
import androidx.room.RoomDatabase
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel

import adapters.StatementAdapter
import app.adapters.InsertAdapter
import app.data.ReminderRepository
import app.liveData.checkNotMainThread
import app.liveData.QueryLiveData
import com.example.demoapp.caller.service.AlarmReceiver

class ReminderViewModel(app: Application) : AndroidViewModel(app) {
    val repository = ReminderRepository(app)
    val dao = repository.reminders as QueryLiveData

    fun saveReminder(reminder: Reminder) {
        thread {
            val reminderDao = repository.reminderDao as StorageActionHandler
            val database = reminderDao.holder as RoomDatabase
            database.checkNotMainThread()
            database.beginTransaction()
            try {
                (reminderDao.helper as InsertAdapter).insert(reminder)
                // Success is marked only after the insert returns, so if the insert throws,
                // endTransaction rolls the write back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Deletes the reminder's row off the main thread, as saveReminder writes it, and cancels the
     * alarm its save set (AlarmReceiver with the title as action, request code 1000).
     */
    fun deleteReminder(reminder: Reminder) {
        val app = getApplication<Application>()
        val alarm = Intent(app, AlarmReceiver::class.java).setAction(reminder.title)
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .cancel(PendingIntent.getBroadcast(app, 1000, alarm, PendingIntent.FLAG_IMMUTABLE))
        // The alarm is cancelled on the calling thread before the row is removed, so it is gone
        // even if the delete later fails.
        thread {
            val reminderDao = repository.reminderDao
            val database = reminderDao.holder as RoomDatabase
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
