/*
 * A Room database whose one shared instance is built on first request, under a lock on the class
 * and with the application context. clearAllTables empties both tables inside one transaction.
 * onOpened records the opened database and starts invalidation tracking on it.
 */
package com.example.demoapp.caller.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.reminder.StorageActionHandler

/** The caller screens' database (recent_table, reminder_table); Room runs CallDatabase_Impl. */
abstract class CallDatabase : RoomDatabase() {

    abstract fun getCallDao(): StorageActionHandler

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            // If either delete throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls both deletes back. The two tables are emptied together or not at all.
            beginTransaction()
            db.execSQL("DELETE FROM `recent_table`")
            db.execSQL("DELETE FROM `reminder_table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /** What Room does when the file opens, for the open-helper delegate. */
    fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    companion object {
        @JvmStatic
        var instance: CallDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): CallDatabase {
            synchronized(CallDatabase::class.java) {
                // The lock makes a second caller wait and then reuse the built instance, so only
                // one instance is created.
                if (instance == null) {
                    // Using the application context keeps the singleton from holding on to an
                    // activity.
                    instance = Room.databaseBuilder(context.applicationContext, CallDatabase::class.java, "call_database").build()
                }
                return instance!!
            }
        }
    }
}
