package app.data

import android.content.Context
import android.content.SharedPreferences
import app.events.EventsDao
import app.widget.EventQuery
import com.ralrazo.event.planner.reminder.databases.EventsDatabase
import models.DetailedItem

/** The app's settings over its preferences file, and the way in to its events data. */
class AppDataStore(val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    /** Events are also written to the device calendars (CalDAV sync). */
    var isEnabled: Boolean
        get() = prefs.getBoolean("caldav_sync", false)
        set(value) = prefs.edit().putBoolean("caldav_sync", value).apply()

    /** Ids of the event types whose events are shown; empty shows all. */
    var displayEventTypes: Set<String>
        get() = prefs.getStringSet("display_event_types", HashSet())!!
        set(value) = prefs.edit().remove("display_event_types").putStringSet("display_event_types", value).apply()

    fun isAutoBackupEnabled(): Boolean = prefs.getBoolean("auto_backup", false)

    fun setDefaultTypesVersion(version: String) = prefs.edit().putString("default_types_version", version).apply()

    /** Writes events to the device calendar provider: c is its context, u marks an event as written. */
    class CalendarWriter(@JvmField val c: Context) {
        fun u(event: DetailedItem) {
            event.lastUpdated = System.currentTimeMillis()
            eventsDao(c).insertOrUpdate(event)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = AppDataStore(context.applicationContext)

        @JvmStatic
        fun getConfig(context: Context) = getInstance(context)

        @JvmStatic
        fun config(context: Context) = getInstance(context)

        @JvmStatic
        fun getEventQuery(context: Context) = EventQuery(context.applicationContext)

        @JvmStatic
        fun eventsHelper(context: Context) = getEventQuery(context)

        @JvmStatic
        fun getEventsHelper(context: Context) = getEventQuery(context)

        @JvmStatic
        fun eventsDao(context: Context): EventsDao = EventsDatabase.getInstance(context).eventsDao()

        @JvmStatic
        fun calendarWriter(context: Context) = CalendarWriter(context.applicationContext)

        /** Writes the event's row; the caller has already set its fields. */
        @JvmStatic
        fun saveEvent(context: Context, event: DetailedItem, showToasts: Boolean) {
            event.id = eventsDao(context).insertOrUpdate(event)
        }
    }
}
