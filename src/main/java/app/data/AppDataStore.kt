package app.data

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioManager
import android.text.format.DateFormat
import app.events.EventTypesDao
import app.events.EventsDao
import app.models.DayItem
import app.models.EventItem
import app.models.Item
import app.models.SectionItem
import app.ui.callbacks2.TimeUtils
import app.widget.EventQuery
import com.ralrazo.event.planner.reminder.databases.EventsDatabase
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import models.DetailedItem

/** The app's settings over its preferences file, and the way in to its events data. */
class AppDataStore(val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    /** Events are also written to the device calendars (CalDAV sync). */
    var calendarSync: Boolean by pref("caldav_sync", false)
    var caldavSyncedCalendarIds: String by pref("caldav_synced_calendar_ids", "")
    var lastUsedCaldavCalendarId: Int by pref("last_used_caldav_calendar", 0)
    var defaultEventTypeId: Long by pref("default_event_type_id", -1L)
    var autoBackup: Boolean by pref("auto_backup", false)
    var textColor: Int by pref("text_color", 0xFF333333.toInt())
    var backgroundColor: Int by pref("background_color", Color.WHITE)
    var primaryColor: Int by pref("primary_color_2", 0xFF1976D2.toInt())
    var accentColor: Int by pref("accent_color", 0xFF1976D2.toInt())
    var appIconColor: Int by pref("app_icon_color", 0xFF1976D2.toInt())
    var isUsingSharedTheme: Boolean by pref("is_using_shared_theme", false)
    var widgetBgColor: Int by pref("widget_bg_color", 0xAA000000.toInt())
    var widgetTextColor: Int by pref("widget_text_color", Color.WHITE)
    var showWeekNumbers: Boolean by pref("week_numbers", false)
    var vibrateOnReminder: Boolean by pref("vibrate", false)
    var fontSize: Int by pref("font_size", 1)
    var reminderAudioStream: Int by pref("reminder_audio_stream", AudioManager.STREAM_ALARM)
    var displayDescription: Boolean by pref("display_description", true)
    var replaceDescription: Boolean by pref("replace_description", false)
    var dimPastEvents: Boolean by pref("dim_past_events", true)
    var dimCompletedTasks: Boolean by pref("dim_completed_tasks", true)
    var usePreviousEventReminders: Boolean by pref("use_previous_event_reminders", true)
    var defaultReminder1: Int by pref("default_reminder_1", 10)
    var defaultReminder2: Int by pref("default_reminder_2", -1)
    var defaultReminder3: Int by pref("default_reminder_3", -1)
    var defaultStartTime: Int by pref("default_start_time", -1)
    var useSameSnooze: Boolean by pref("use_same_snooze", true)
    var use24HourFormat: Boolean by pref("use_24_hour_format", DateFormat.is24HourFormat(context))
    var firstDayOfWeek: Int by pref("first_day_of_week", 1)
    var highlightWeekends: Boolean by pref("highlight_weekends", false)
    var highlightWeekendsColor: Int by pref("highlight_weekends_color", Color.RED)
    var allowCreatingTasks: Boolean by pref("allow_creating_tasks", true)

    /** The device calendars synced with CalDAV. */
    fun getSyncedCalendarIds(): ArrayList<Int> =
        ArrayList(caldavSyncedCalendarIds.split(",").mapNotNull { it.trim().toIntOrNull() })

    /** Ids of the event types whose events are shown; empty shows all. */
    var displayEventTypes: Set<String>
        get() = prefs.getStringSet("display_event_types", HashSet())!!
        set(value) = prefs.edit().remove("display_event_types").putStringSet("display_event_types", value).apply()

    fun isAutoBackupEnabled(): Boolean = autoBackup

    fun setDefaultTypesVersion(version: String) = prefs.edit().putString("default_types_version", version).apply()

    /** Writes events to the device calendar provider: c is its context, u marks an event as written. */
    class CalendarWriter(@JvmField val c: Context) {
        fun u(event: DetailedItem) {
            event.lastUpdated = System.currentTimeMillis()
            eventsDao(c).insertOrUpdate(event)
        }
    }

    companion object {
        /** A setting stored under key, default when it was never written. */
        private fun <T> pref(key: String, default: T) = object : ReadWriteProperty<AppDataStore, T> {
            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: AppDataStore, property: KProperty<*>): T = (thisRef.prefs.all[key] ?: default) as T

            override fun setValue(thisRef: AppDataStore, property: KProperty<*>, value: T) {
                val editor = thisRef.prefs.edit()
                when (value) {
                    is Boolean -> editor.putBoolean(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    else -> editor.putString(key, value.toString())
                }
                editor.apply()
            }
        }

        @JvmStatic
        fun settings(context: Context) = getInstance(context)

        @JvmStatic
        fun getEventStore(context: Context) = eventsDao(context)

        @JvmStatic
        fun getEventsDb(context: Context) = eventsDao(context)

        @JvmStatic
        fun getEventsDao(context: Context) = eventsDao(context)

        @JvmStatic
        fun getDao(context: Context) = eventsDao(context)

        @JvmStatic
        fun getAlarmManager(context: Context) = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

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
        fun eventTypesDao(context: Context): EventTypesDao = EventsDatabase.getInstance(context).eventTypeDao()

        @JvmStatic
        fun getEventTypesDB(context: Context) = eventTypesDao(context)

        @JvmStatic
        fun getEventTypesDb(context: Context) = eventTypesDao(context)

        @JvmStatic
        fun widgetsDao(context: Context) = EventsDatabase.getInstance(context).widgetsDao()

        @JvmStatic
        fun calendarWriter(context: Context) = CalendarWriter(context.applicationContext)

        /**
         * The rows of an events list: the events in start order, each month opened by a header and
         * each day by a section when asked.
         */
        @JvmStatic
        fun getEventListItems(context: Context, events: List<*>, addSectionDays: Boolean, addSectionMonths: Boolean): ArrayList<Item> {
            val items = ArrayList<Item>()
            val todayCode = TimeUtils.getTodayCode()
            var lastMonth = ""
            var lastCode = ""
            for (event in events.map { it as DetailedItem }.sortedWith(compareBy({ it.startTs }, { it.endTs }, { it.title }))) {
                val code = TimeUtils.getDayCodeFromTS(event.startTs)
                val month = TimeUtils.getHeaderLabel(context, code)
                if (addSectionMonths && month != lastMonth) {
                    items.add(DayItem(month))
                    lastMonth = month
                }
                if (addSectionDays && code != lastCode) {
                    items.add(SectionItem(TimeUtils.formatDayCode(code), code, code == todayCode, code < todayCode))
                    lastCode = code
                }
                items.add(EventItem(event.id!!, event.startTs, event.endTs, event.title, event.location, event.isAllDay(), event.color,
                    event.description, event.isTask(), event.isRecurring, event.isTaskCompleted(), event.isPastEvent(), event.isDeclined()))
            }
            return items
        }

        /** Writes the event's row; the caller has already set its fields. */
        @JvmStatic
        fun saveEvent(context: Context, event: DetailedItem, showToasts: Boolean) {
            event.id = eventsDao(context).insertOrUpdate(event)
        }
    }
}
