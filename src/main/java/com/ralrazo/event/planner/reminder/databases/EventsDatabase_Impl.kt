/*
 * Room's database class for EventsDatabase. It creates the events, event_types and widgets tables
 * at schema version 1, passes create and open on to the callbacks given to the builder, and tracks
 * the three tables for invalidation. The open helper built in createOpenHelper is how Room reaches
 * SQLite. onOpen stores the opened database and starts the tracker before any callback runs. Each
 * DAO getter builds its DAO once under a lock on this database and caches it in a volatile field.
 */
package com.ralrazo.event.planner.reminder.databases

import androidx.room.InvalidationTracker
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.events.EventTypesDao
import app.events.MultiPurposeHolder
import app.events.EventsDao
import app.events.WidgetsDao

/** Room database implementation of EventsDatabase: the schema, invalidation tracking and one shared DAO. */
class EventsDatabase_Impl : EventsDatabase() {

    /**
     * Volatile, so a DAO built under the lock is seen by the unlocked first check on other
     * threads.
     */
    @Volatile
    private var _eventsDao: EventsDao? = null

    @Volatile
    private var _widgetsDao: WidgetsDao? = null

    @Volatile
    private var _eventTypesDao: EventTypesDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 1 is the schema version this delegate creates and opens.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Every column but id is NOT NULL, so each insert must give all of them a value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `start_ts` INTEGER NOT NULL, `end_ts` INTEGER NOT NULL, `title` TEXT NOT NULL, `location` TEXT NOT NULL, `description` TEXT NOT NULL, `reminder_1_minutes` INTEGER NOT NULL, `reminder_2_minutes` INTEGER NOT NULL, `reminder_3_minutes` INTEGER NOT NULL, `reminder_1_type` INTEGER NOT NULL, `reminder_2_type` INTEGER NOT NULL, `reminder_3_type` INTEGER NOT NULL, `repeat_interval` INTEGER NOT NULL, `repeat_rule` INTEGER NOT NULL, `repeat_limit` INTEGER NOT NULL, `repetition_exceptions` TEXT NOT NULL, `attendees` TEXT NOT NULL, `import_id` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `flags` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `source` TEXT NOT NULL, `availability` INTEGER NOT NULL, `color` INTEGER NOT NULL, `type` INTEGER NOT NULL)")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_events_id` ON `events` (`id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `caldav_calendar_id` INTEGER NOT NULL, `caldav_display_name` TEXT NOT NULL, `caldav_email` TEXT NOT NULL, `type` INTEGER NOT NULL)")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_types_id` ON `event_types` (`id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL)")
                // Unique on widget_id: a second row with the same widget id violates this index,
                // so each placed widget has at most one row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)")
            }

            // Room calls this when it recreates the schema from scratch, and it drops all three
            // tables.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `events`")
                db.execSQL("DROP TABLE IF EXISTS `event_types`")
                db.execSQL("DROP TABLE IF EXISTS `widgets`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                // Reaches builder callbacks such as the one in EventsDatabase that adds the
                // default event type to a new database.
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set before the tracker and the callbacks run, so they work on this
                // open connection.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, "e1b0a5c3f2d94a7b8c6e0d1f2a3b4c5d", "8f6e2d4c1b3a5978e0d2c4b6a8f0e1d3")
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "events", "event_types", "widgets")

    override fun clearAllTables() {
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls all three back, so the tables are never left half cleared.
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `events`")
            _db.execSQL("DELETE FROM `event_types`")
            _db.execSQL("DELETE FROM `widgets`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }

    override fun eventsDao(): EventsDao {
        // Double-checked locking: once the DAO exists, the first read skips the lock; the second
        // read, under the lock, stops two first callers from each building one.
        if (_eventsDao != null) {
            return _eventsDao!!
        }
        return synchronized(this) {
            if (_eventsDao == null) {
                _eventsDao = EventsDao(this)
            }
            _eventsDao!!
        }
    }

    override fun widgetsDao(): WidgetsDao {
        if (_widgetsDao != null) {
            return _widgetsDao!!
        }
        return synchronized(this) {
            if (_widgetsDao == null) {
                _widgetsDao = WidgetsDao(this)
            }
            _widgetsDao!!
        }
    }

    override fun eventTypeDao(): EventTypesDao {
        if (_eventTypesDao != null) {
            return _eventTypesDao!!
        }
        return synchronized(this) {
            if (_eventTypesDao == null) {
                // The event-type DAO built, held and returned is a MultiPurposeHolder on this
                // database.
                _eventTypesDao = MultiPurposeHolder(this)
            }
            _eventTypesDao!!
        }
    }
}
