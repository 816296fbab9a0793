package com.ralrazo.event.planner.reminder.databases

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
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
                    instance = Room.databaseBuilder(context.applicationContext, EventsDatabase::class.java, "events.db").build()
                }
                return instance!!
            }
        }
    }
}
