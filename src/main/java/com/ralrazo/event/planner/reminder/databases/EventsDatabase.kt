package com.ralrazo.event.planner.reminder.databases

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.startup.StartupTask
import app.events.EventTypesDao
import app.events.EventsDao
import app.events.WidgetsDao

/** The app's events database (events, event_types, widgets); Room runs EventsDatabase_Impl. */
abstract class EventsDatabase : RoomDatabase() {

    abstract fun eventsDao(): EventsDao

    abstract fun widgetsDao(): WidgetsDao

    abstract fun eventTypeDao(): EventTypesDao

    companion object {
        @JvmStatic
        var instance: EventsDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): EventsDatabase {
            synchronized(EventsDatabase::class.java) {
                if (instance == null) {
                    val appContext = context.applicationContext
                    instance = Room.databaseBuilder(appContext, EventsDatabase::class.java, "events.db")
                        .addCallback(object : Callback() {
                            // A new database gets the default event type (StartupTask kind 0) on a thread of its
                            // own: the opening thread still holds the database being created.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                Thread(StartupTask(appContext, 0)).start()
                            }
                        })
                        .build()
                }
                return instance!!
            }
        }
    }
}
