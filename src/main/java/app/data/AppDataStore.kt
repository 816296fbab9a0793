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
import com.ralrazo.event.planner.reminder.R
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
    /** The synced calendar ids as the settings screen's selection reads them. */
    var savedSelection: String by pref("caldav_synced_calendar_ids", "")
    /** The event types offered as quick filters. */
    var filteredEventTypes: Set<String>
        get() = prefs.getStringSet("quick_filter_event_types", HashSet())!!
        set(value) = prefs.edit().remove("quick_filter_event_types").putStringSet("quick_filter_event_types", value).apply()
    /** How many times the main screen was opened anew. */
    var appRunCount: Int by pref("app_run_count", 0)

    /** The device calendars synced with CalDAV. */
    fun getSyncedCalendarIds(): ArrayList<Int> =
        ArrayList(caldavSyncedCalendarIds.split(",").mapNotNull { it.trim().toIntOrNull() })

    /** Ids of the event types whose events are shown; empty shows all. */
    var displayEventTypes: Set<String>
        get() = prefs.getStringSet("display_event_types", HashSet())!!
        set(value) = prefs.edit().remove("display_event_types").putStringSet("display_event_types", value).apply()

    fun isAutoBackupEnabled(): Boolean = autoBackup

    fun updateSelectedIds(ids: HashSet<String>) {
        filteredEventTypes = ids
    }

    fun quickFilterEventTypeIds(): Set<Long> = filteredEventTypes.mapNotNull { it.toLongOrNull() }.toSet()

    /** The reminder minutes (-1 none) of the contacts' birthdays and anniversaries. */
    fun getBirthdayReminders(): ArrayList<Int> = reminderList("birthday_reminders")

    fun getAnniversaryReminders(): ArrayList<Int> = reminderList("anniversary_reminders")

    private fun reminderList(key: String): ArrayList<Int> =
        ArrayList(prefs.getString(key, "-1,-1,-1")!!.split(",").mapNotNull { it.trim().toIntOrNull() })

    /** The theme is dark when the background colour is. */
    fun isDarkTheme(): Boolean = androidx.core.graphics.ColorUtils.calculateLuminance(backgroundColor) < 0.5

    /** The event type the event editor used last (the regular type, 1, when none). */
    fun getLastEventTypeId(): Long = prefs.getLong("last_event_type_id", 1L)

    fun lastUsedEventTypeId(): Long = getLastEventTypeId()

    fun setLastUsedEventTypeId(id: Long) = prefs.edit().putLong("last_event_type_id", id).apply()

    fun isDefaultEventTypeEnabled(): Boolean = defaultEventTypeId != -1L

    /** The events list's order: 0 oldest first, 1 newest first. */
    fun getEventSortFlag(): Int = prefs.getInt("event_list_sort", 0)

    fun isReverseSort(): Boolean = getEventSortFlag() == 1

    /** The choice of the settings' radio list (the font size, 0 small to 3 extra large). */
    fun getSelectedRadioValue(): Int = fontSize

    fun lastUsedLocalEventTypeId(): Long = getLastEventTypeId()

    fun saveLastUsedLocalEventTypeId(id: Long) = setLastUsedEventTypeId(id)

    fun saveLastUsedCaldavCalendarId(id: Int) {
        lastUsedCaldavCalendarId = id
    }

    /** The calendar view the main screen shows (3 the events list, 5 the day view ...). */
    fun storedView(): Int = prefs.getInt("view", 3)

    /** The colour picker's recent colours, newest first. */
    fun getRecentColors(): java.util.LinkedList<Int> =
        java.util.LinkedList(prefs.getString("color_picker_recent_colors", "")!!.split("\n").mapNotNull { it.toIntOrNull() })

    /** The SD card's root as last found, and the document tree granted for it. */
    fun getSdCardPath(): String = prefs.getString("sd_card_path_2", "")!!

    fun setSdCardUri(uri: String) = prefs.edit().putString("tree_uri_2", uri).apply()

    /** The main screen's FAB opens a menu (new event, new task) instead of starting an event. */
    var extendedFab: Boolean by pref("extended_fab", allowCreatingTasks)

    fun isExtendedFabEnabled(): Boolean = extendedFab

    /** The event types the filter shows (the main screen's filter dialog sets them). */
    fun displayedFilters(): Set<String> = displayEventTypes

    fun setDefaultTypesVersion(version: String) = prefs.edit().putString("default_types_version", version).apply()

    /** Writes events to the device calendar provider: c is its context, u marks an event as written. */
    class CalendarWriter(@JvmField val c: Context) {
        fun u(event: DetailedItem) {
            event.lastUpdated = System.currentTimeMillis()
            eventsDao(c).insertOrUpdate(event)
        }
    }

    /** The events of synced device calendars in the app's database (source "Caldav-<calendar id>"). */
    class CalDAVHelper(private val context: Context) {
        fun removeCalendarEvents(calendarId: Int) {
            val db = EventsDatabase.getInstance(context).openHelper.writableDatabase
            db.execSQL("DELETE FROM events WHERE source = ?", arrayOf<Any>("Caldav-$calendarId"))
            notifyFiltersChanged(context)
        }
    }

    /** Refreshes the events that come from elsewhere, then runs the callback on the main thread. */
    class EventRepository(private val context: Context) {
        /**
         * With CalDAV sync on, the synced device calendars are read again (off the main thread);
         * the events of the app's own database need no refresh. Then callback, on the main thread.
         */
        fun refresh(showToasts: Boolean, scheduleNext: Boolean, callback: () -> Unit) {
            app.types.Dispatcher.execute {
                val config = getConfig(context)
                if (config.calendarSync) syncCalDAV(context, config.getSyncedCalendarIds())
                android.os.Handler(android.os.Looper.getMainLooper()).post { callback() }
            }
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
        fun eventRepository(context: Context) = EventRepository(context.applicationContext)

        /** The widgets redraw with the events the changed filter shows. */
        @JvmStatic
        fun notifyFiltersChanged(context: Context) {
            val manager = android.appwidget.AppWidgetManager.getInstance(context)
            for (provider in manager.installedProviders.filter { it.provider.packageName == context.packageName }) {
                val ids = manager.getAppWidgetIds(provider.provider)
                if (ids.isEmpty()) continue
                context.sendBroadcast(
                    android.content.Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(provider.provider)
                        .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                )
            }
        }

        @JvmStatic
        fun updateWidgets(context: Context) = notifyFiltersChanged(context)

        @JvmStatic
        fun hideKeyboard(activity: android.app.Activity) = utils.SettingsHelper.hideKeyboard(activity)

        /** Opens url in a viewer; without one ActivityNotFoundException reaches the caller. */
        @JvmStatic
        fun launchUrl(activity: android.app.Activity, url: String) {
            activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        }

        /**
         * The start of a new event or task on dayCode (yyyyMMdd, today when null), in seconds, from
         * the default start time: -2 the current time, -1 the next full hour, else minutes after
         * midnight.
         */
        @JvmStatic
        fun newEventStartTs(context: Context, dayCode: String?): Long {
            val now = org.joda.time.DateTime()
            val day = if (dayCode == null) now
                else org.joda.time.format.DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(dayCode)
                    .withTime(now.hourOfDay, now.minuteOfHour, 0, 0)
            val start = when (val minutes = getConfig(context).defaultStartTime) {
                -2 -> day.withSecondOfMinute(0).withMillisOfSecond(0)
                -1 -> day.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusHours(1)
                else -> day.withTimeAtStartOfDay().plusMinutes(minutes)
            }
            return start.millis / 1000L
        }

        /** Opens the event editor for a new event on dayCode (today when null); mask is the callers' default-argument mask. */
        @JvmStatic
        fun launchNewEvent(context: Context, dayCode: String?, mask: Int) {
            context.startActivity(
                android.content.Intent(context, com.ralrazo.event.planner.reminder.activities.EventActivity::class.java)
                    .putExtra("new_event_start_ts", newEventStartTs(context, dayCode))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /** Opens the task editor for a new task on dayCode. */
        @JvmStatic
        fun launchNewTask(context: Context, dayCode: String, allowChangingDay: Boolean) {
            context.startActivity(
                android.content.Intent(context, com.ralrazo.event.planner.reminder.activities.TaskActivity::class.java)
                    .putExtra("new_event_start_ts", newEventStartTs(context, dayCode))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        @JvmStatic
        fun refreshCalendarViews(context: Context) = notifyFiltersChanged(context)

        /** The CalDAV sync helper (its context is c). */
        @JvmStatic
        fun getSyncHelper(context: Context) = com.google.android.gms.internal.ads.sl(context.applicationContext)

        /** The synced device calendars (ids, comma-separated) are read again into the events, off the main thread. */
        @JvmStatic
        fun syncCalendars(context: Context, ids: String, showToasts: Boolean) {
            val calendarIds = ids.split(",").mapNotNull { it.trim().toIntOrNull() }
            app.types.Dispatcher.execute {
                syncCalDAV(context.applicationContext, calendarIds)
                notifyFiltersChanged(context)
            }
        }

        /**
         * Reads the events of the device calendars into the app's events, each calendar under its
         * own event type (caldavCalendarId): source "Caldav-<calendar id>", importId "<calendar
         * id>-<event id>". New and changed events are written, those gone from the calendar
         * removed. Repeat rules of the provider are not converted: a repeating event comes in as
         * its first occurrence. Without the calendar permission nothing is read.
         */
        @JvmStatic
        fun syncCalDAV(context: Context, calendarIds: List<Int>) {
            val dao = eventsDao(context)
            val typesDao = eventTypesDao(context)
            val resolver = context.contentResolver
            try {
                for (calendarId in calendarIds) {
                    var name = calendarId.toString()
                    var account = ""
                    var color = Color.GRAY
                    resolver.query(
                        android.provider.CalendarContract.Calendars.CONTENT_URI,
                        arrayOf(
                            android.provider.CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                            android.provider.CalendarContract.Calendars.ACCOUNT_NAME,
                            android.provider.CalendarContract.Calendars.CALENDAR_COLOR
                        ),
                        "${android.provider.CalendarContract.Calendars._ID} = ?", arrayOf(calendarId.toString()), null
                    )?.use { if (it.moveToFirst()) { name = it.getString(0) ?: name; account = it.getString(1) ?: ""; color = it.getInt(2) } }
                    val typeId = typesDao.getAllEventTypes().firstOrNull { it.caldavCalendarId == calendarId }?.id
                        ?: typesDao.insertEventType(app.models.EventType(null, name, color, calendarId, name, account))
                    val source = "Caldav-$calendarId"
                    val stored = dao.getEventsOfTypes(listOf(typeId)).filter { it.source == source }.associateBy { it.importId }
                    val seen = HashSet<String>()
                    resolver.query(
                        android.provider.CalendarContract.Events.CONTENT_URI,
                        arrayOf(
                            android.provider.CalendarContract.Events._ID,
                            android.provider.CalendarContract.Events.TITLE,
                            android.provider.CalendarContract.Events.DESCRIPTION,
                            android.provider.CalendarContract.Events.EVENT_LOCATION,
                            android.provider.CalendarContract.Events.DTSTART,
                            android.provider.CalendarContract.Events.DTEND,
                            android.provider.CalendarContract.Events.ALL_DAY,
                            android.provider.CalendarContract.Events.EVENT_TIMEZONE
                        ),
                        "${android.provider.CalendarContract.Events.CALENDAR_ID} = ? AND ${android.provider.CalendarContract.Events.DELETED} = 0",
                        arrayOf(calendarId.toString()), null
                    )?.use { c ->
                        while (c.moveToNext()) {
                            val importId = "$calendarId-${c.getLong(0)}"
                            seen.add(importId)
                            val start = c.getLong(4) / 1000L
                            val end = if (c.isNull(5)) start else c.getLong(5) / 1000L
                            val event = DetailedItem(
                                stored[importId]?.id, start, maxOf(start, end), c.getString(1) ?: "",
                                location = c.getString(3) ?: "", description = c.getString(2) ?: "",
                                importId = importId, timeZone = c.getString(7) ?: "",
                                flags = if (c.getInt(6) == 1) DetailedItem.FLAG_ALL_DAY else 0,
                                eventType = typeId, source = source, lastUpdated = System.currentTimeMillis()
                            )
                            val old = stored[importId]
                            if (old == null || old.startTs != event.startTs || old.endTs != event.endTs || old.title != event.title ||
                                old.description != event.description || old.location != event.location || old.flags != event.flags
                            ) {
                                dao.insertOrUpdate(event)
                            }
                        }
                    }
                    val gone = stored.filterKeys { it !in seen }.values.mapNotNull { it.id }
                    if (gone.isNotEmpty()) dao.deleteEvents(gone)
                }
            } catch (e: SecurityException) {
                // No calendar permission: the synced events stay as they are.
            }
        }

        /**
         * The automatic backup's next alarm (when automatic backups are on): the daily slot at
         * six, tomorrow's when today's has passed.
         */
        @JvmStatic
        fun refreshCalendarData(context: Context) {
            if (!getConfig(context).autoBackup) return
            val now = org.joda.time.DateTime.now()
            var next = now.withTime(6, 0, 0, 0)
            if (now.millis >= next.millis) next = next.plusDays(1)
            getAlarmManager(context).set(
                AlarmManager.RTC_WAKEUP, next.millis,
                android.app.PendingIntent.getBroadcast(context, 10001, autoBackupIntent(context), android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
            )
        }

        @JvmStatic
        fun getCalDAVHelper(context: Context) = CalDAVHelper(context.applicationContext)

        /** Opens the event, or the task, at its occurrence. */
        @JvmStatic
        fun openEvent(context: Context, event: app.models.EventItem) {
            val screen = if (event.isTask) com.ralrazo.event.planner.reminder.activities.TaskActivity::class.java
                else com.ralrazo.event.planner.reminder.activities.EventActivity::class.java
            context.startActivity(
                android.content.Intent(context, screen)
                    .putExtra(app.calendar.EventReminders.EVENT_ID, event.id)
                    .putExtra(app.calendar.EventReminders.EVENT_OCCURRENCE_TS, event.startTs)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * The captured events list: handed to the share sheet as a PNG in the app's cache,
         * through the app's file provider (no print library is served). A null bitmap does nothing.
         */
        @JvmStatic
        fun handleCapturedView(context: Context, bitmap: android.graphics.Bitmap?) {
            if (bitmap == null) return
            val file = java.io.File(java.io.File(context.cacheDir, "events").apply { mkdirs() }, "events.png")
            java.io.FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            val uri = androidx.core.content.FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
            val share = android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(android.content.Intent.createChooser(share, null).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** The widgets redraw with the events as they are now. */
        @JvmStatic
        fun notifyDataChanged(context: Context) = notifyFiltersChanged(context)

        @JvmStatic
        fun scheduleEventReminder(context: Context, event: DetailedItem, showToasts: Boolean) =
            app.calendar.EventReminders.scheduleEventReminder(context, event, showToasts)

        @JvmStatic
        fun notifyOngoingEvent(context: Context, event: DetailedItem) =
            app.calendar.EventReminders.notifyOngoingEvent(context, event)

        /** After the reminders are set again: the widgets redraw, then callback runs. */
        @JvmStatic
        fun scheduleUpdates(context: Context, redrawWidgets: Boolean, callback: () -> Unit) {
            if (redrawWidgets) notifyFiltersChanged(context)
            callback()
        }

        private const val AUTO_BACKUP_RECEIVER = "com.ralrazo.event.planner.reminder.receivers.AutomaticBackupReceiver"

        private fun autoBackupIntent(context: Context) =
            android.content.Intent().setClassName(context.packageName, AUTO_BACKUP_RECEIVER)

        /** A missed automatic backup runs now: the backup receiver writes it and sets the next one. */
        @JvmStatic
        fun startAutoBackup(context: Context) {
            context.sendBroadcast(autoBackupIntent(context))
        }

        /** The automatic backup's alarm is cancelled. */
        @JvmStatic
        fun scheduleBackupCleanup(context: Context) {
            val pending = android.app.PendingIntent.getBroadcast(
                context, 10001, autoBackupIntent(context),
                android.app.PendingIntent.FLAG_NO_CREATE or android.app.PendingIntent.FLAG_IMMUTABLE
            ) ?: return
            getAlarmManager(context).cancel(pending)
            pending.cancel()
        }

        /** A span of seconds in its largest whole unit: 0 seconds, 1 day, 2 weeks, 1 year; a month is the app's 2592001. */
        @JvmStatic
        fun formatSeconds(context: Context, seconds: Int): String {
            val units = intArrayOf(31536000, 2592001, 604800, 86400, 3600, 60)
            val names = intArrayOf(R.plurals.years, R.plurals.months, R.plurals.weeks, R.plurals.days, R.plurals.hours, R.plurals.minutes)
            for (i in units.indices) {
                if (seconds != 0 && seconds % units[i] == 0) {
                    val count = seconds / units[i]
                    return context.resources.getQuantityString(names[i], count, count)
                }
            }
            return context.resources.getQuantityString(R.plurals.seconds, seconds, seconds)
        }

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
