/*
 * Runs one of six background jobs chosen by caseIndex. The jobs return the caller preferences,
 * export events to an ICS backup file, reschedule reminders and ongoing-event notifications and
 * then start a missed daily backup, schedule backup cleanup, restore a saved app language, or
 * refresh the stored SD card path. Each branch fetches what it needs through Context-based
 * helpers. Branches 1 and 2 share the "last_auto_backup_time" preference: branch 1 writes it when
 * nothing is exported, and branch 2 reads it to decide whether a backup is due. Every branch
 * returns Unit except the first, which returns a SharedPreferences.
 */
package app.ui4

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import R0.r_2
import android.content.Context
import android.os.Environment
import app.actions.UpdateCallbacks
import app.calendar.CalendarContext
import app.ui.callbacks.BillingCallbackLambda as ExportCallback
import app.common.ContextHelpers
import app.events.DetailedItem
import app.helpers.DateTimeUtils
import app.helpers.IcsExporter
import app.locale.LanguageRestoreTask
import app.scope.AppScopes
import app.storage.DocumentUtils
import app.storage.SafPaths
import com.google.android.gms.internal.play_billing.B_2
import kotlin.jvm.internal.Ref
import n9.x_2
import o1.z_2
import org.joda.time.DateTime
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

class BackgroundTask(private val context: Context,
                     private val caseIndex: Int
)  : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // The private "CallerPref" store is returned as the result, so callers of this
                // case get a SharedPreferences rather than Unit.
                return context.getSharedPreferences("CallerPref", Context.MODE_PRIVATE)
            }
            1 -> {
                val config = CalendarContext.getConfig(context)
                val eventQuery = CalendarContext.getEventQuery(context)
                val prefs = config.prefs
                // Event type ids are stored as strings. An unset preference gives an empty set,
                // and toLong below throws NumberFormatException on any entry that is not a number.
                val eventTypes = prefs.getStringSet("auto_backup_event_types", HashSet<String>())!!
                val eventTypeIds = eventTypes.map { it.toLong() }
                // Events, tasks and past entries are all included when their preference has never
                // been set.
                val events = eventQuery.getEventsToExport(
                    eventTypeIds,
                    prefs.getBoolean("auto_backup_events", true),
                    prefs.getBoolean("auto_backup_tasks", true),
                    prefs.getBoolean("auto_backup_past_entries", true)
                )
                // When nothing is exported, the current time in seconds is still stored as the
                // last backup time. That value is at least the previous 06:00 slot, so the check
                // in branch 2 does not start another backup until the next slot passes.
                if (events.isEmpty()) {
                    ContextHelpers.showToast(context, 2131952866, 0)
                    val now = DateTimeUtils.getNowSeconds()
                    prefs.edit().putLong("last_auto_backup_time", now).apply()
                    CalendarContext.notifyDataChanged(context)
                } else {
                    val time = DateTime.now()
                    val year = time.year.toString()
                    val month = B_2.d(time.monthOfYear)
                    val day = B_2.d(time.dayOfMonth)
                    val hour = B_2.d(time.hourOfDay)
                    val minute = B_2.d(time.minuteOfHour)
                    val second = B_2.d(time.secondOfMinute)
                    // The tokens are matched case-sensitively, so %M becomes the month and %m the
                    // minute, and %D, %h and %s become the day, hour and second. Each token is
                    // replaced wherever it appears in the pattern.
                    val filenamePattern = prefs.getString("auto_backup_filename", "")!!
                    val filename = filenamePattern
                        .replace("%Y", year, false)
                        .replace("%M", month, false)
                        .replace("%D", day, false)
                        .replace("%h", hour, false)
                        .replace("%m", minute, false)
                        .replace("%s", second, false)
                    // When no folder has been chosen, the public Downloads directory is used.
                    val folderPath = prefs.getString(
                        "auto_backup_folder",
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                    )!!
                    val folder = File(folderPath)
                    // Missing parent folders are created, and an existing folder is left alone.
                    folder.mkdirs()
                    var file = File(folder, filename + ".ics")
                    // Shared with the export callback, which reads the final path
                    val exportPath = Ref.ObjectRef<String>()
                    exportPath.element = file.absolutePath
                    val stream: OutputStream? = try {
                        // Plain file path: while the target exists and cannot be written, a
                        // numeric suffix is tried. For example, if backup.ics is locked the next
                        // tries are backup_1.ics, then backup_2.ics, until a free or writable name
                        // is found.
                        if (!SafPaths.needsSafAccess(context, exportPath.element)) {
                            var index = 0
                            // Pick a new name while the file exists but cannot be written
                            while (DocumentUtils.pathExists(context, exportPath.element) && !file.canWrite()) {
                                index++
                                file = File(folder, filename + "_" + index + ".ics")
                                exportPath.element = file.absolutePath
                            }
                            FileOutputStream(file)
                        } else {
                            // Storage Access Framework path: the document is created when missing,
                            // then opened with mode "wt", which writes and truncates so an older
                            // backup's bytes do not remain. A plain FileOutputStream is used if
                            // the resolver returns no stream.
                            val uri = SafPaths.getDocumentUri(context, exportPath.element)
                            if (!DocumentUtils.pathExists(context, exportPath.element)) {
                                SafPaths.createDocument(context, exportPath.element)
                            }
                            context.applicationContext.contentResolver.openOutputStream(uri, "wt")
                                ?: FileOutputStream(file)
                        }
                    } catch (e: Exception) {
                        ContextHelpers.showErrorToast(context, e)
                        null
                    }
                    // The exporter receives the shared path holder and the config through the
                    // callback, and the data-changed notification follows.
                    IcsExporter(context).exportEvents(stream, events, false, ExportCallback(context, exportPath, config, 4))
                    CalendarContext.notifyDataChanged(context)
                }
                return Unit
            }
            2 -> {
                val eventsDao = CalendarContext.getEventsDao(context)
                val now = DateTimeUtils.getNowSeconds()
                val converters = eventsDao.converters as app.events.Converters
                // The SQL selects events whose first reminder is set (not -1), which either start
                // after the compared time or repeat, and whose start time is nonzero.
                val query = r_2.c(
                    1,
                    "SELECT * FROM events WHERE reminder_1_minutes != -1 AND (start_ts > ? OR repeat_interval != 0) AND start_ts != 0"
                )
                query.r(1, now)
                val database = eventsDao.database as RoomDatabase
                database.b()
                val cursor = z_2.F(database, query)
                val upcomingEvents: ArrayList<DetailedItem>
                try {
                    // Column positions are looked up once by name before the row loop, and the
                    // lookup throws if any named column is missing from the result.
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val startTsIndex = getColumnIndexOrThrow(cursor, "start_ts")
                    val endTsIndex = getColumnIndexOrThrow(cursor, "end_ts")
                    val titleIndex = getColumnIndexOrThrow(cursor, "title")
                    val locationIndex = getColumnIndexOrThrow(cursor, "location")
                    val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
                    val reminder1MinutesIndex = getColumnIndexOrThrow(cursor, "reminder_1_minutes")
                    val reminder2MinutesIndex = getColumnIndexOrThrow(cursor, "reminder_2_minutes")
                    val reminder3MinutesIndex = getColumnIndexOrThrow(cursor, "reminder_3_minutes")
                    val reminder1TypeIndex = getColumnIndexOrThrow(cursor, "reminder_1_type")
                    val reminder2TypeIndex = getColumnIndexOrThrow(cursor, "reminder_2_type")
                    val reminder3TypeIndex = getColumnIndexOrThrow(cursor, "reminder_3_type")
                    val repeatIntervalIndex = getColumnIndexOrThrow(cursor, "repeat_interval")
                    val repeatRuleIndex = getColumnIndexOrThrow(cursor, "repeat_rule")
                    val repeatLimitIndex = getColumnIndexOrThrow(cursor, "repeat_limit")
                    val repetitionExceptionsIndex = getColumnIndexOrThrow(cursor, "repetition_exceptions")
                    val attendeesIndex = getColumnIndexOrThrow(cursor, "attendees")
                    val importIdIndex = getColumnIndexOrThrow(cursor, "import_id")
                    val timeZoneIndex = getColumnIndexOrThrow(cursor, "time_zone")
                    val flagsIndex = getColumnIndexOrThrow(cursor, "flags")
                    val eventTypeIndex = getColumnIndexOrThrow(cursor, "event_type")
                    val parentIdIndex = getColumnIndexOrThrow(cursor, "parent_id")
                    val lastUpdatedIndex = getColumnIndexOrThrow(cursor, "last_updated")
                    val sourceIndex = getColumnIndexOrThrow(cursor, "source")
                    val availabilityIndex = getColumnIndexOrThrow(cursor, "availability")
                    val colorIndex = getColumnIndexOrThrow(cursor, "color")
                    val typeIndex = getColumnIndexOrThrow(cursor, "type")
                    // The list is presized to the cursor's row count.
                    upcomingEvents = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        upcomingEvents.add(
                            DetailedItem(
                                if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex),
                                cursor.getLong(startTsIndex),
                                cursor.getLong(endTsIndex),
                                cursor.getString(titleIndex),
                                cursor.getString(locationIndex),
                                cursor.getString(descriptionIndex),
                                cursor.getInt(reminder1MinutesIndex),
                                cursor.getInt(reminder2MinutesIndex),
                                cursor.getInt(reminder3MinutesIndex),
                                cursor.getInt(reminder1TypeIndex),
                                cursor.getInt(reminder2TypeIndex),
                                cursor.getInt(reminder3TypeIndex),
                                cursor.getInt(repeatIntervalIndex),
                                cursor.getInt(repeatRuleIndex),
                                cursor.getLong(repeatLimitIndex),
                                converters.toRepetitionExceptions(cursor.getString(repetitionExceptionsIndex)),
                                converters.toAttendees(cursor.getString(attendeesIndex)),
                                cursor.getString(importIdIndex),
                                cursor.getString(timeZoneIndex),
                                cursor.getInt(flagsIndex),
                                cursor.getLong(eventTypeIndex),
                                cursor.getLong(parentIdIndex),
                                cursor.getLong(lastUpdatedIndex),
                                cursor.getString(sourceIndex),
                                cursor.getInt(availabilityIndex),
                                cursor.getInt(colorIndex),
                                cursor.getInt(typeIndex)
                            )
                        )
                    }
                } finally {
                    // The finally block closes the cursor and releases the query even when
                    // building an item throws, and the list is used only after that.
                    cursor.close()
                    query.d()
                }
                // Reminders are rescheduled for every upcoming event that was read.
                for (event in upcomingEvents) {
                    CalendarContext.scheduleEventReminder(context, event, false)
                }
                val eventQuery = CalendarContext.getEventQuery(context)
                val currentTs = DateTimeUtils.getNowSeconds()
                // A range from now to now yields the stored events that span the current second.
                // Repeatable events are then appended, which is why a mutable copy is taken.
                val currentEvents = eventQuery.eventsDao.getEventsInRange(currentTs, currentTs).toMutableList()
                currentEvents.addAll(eventQuery.getRepeatableEvents(currentTs, currentTs))
                for (event in currentEvents) {
                    // Only events that report needing a refresh are refreshed, and that happens
                    // before the reminder filter below runs.
                    if (event.needsRefresh()) {
                        eventQuery.refreshEvent(event)
                    }
                }
                // Events happening now that have a reminder of type 0
                val ongoingEvents = currentEvents.filter { event ->
                    event.getReminders().any { it.type == 0 }
                }
                for (event in ongoingEvents) {
                    CalendarContext.notifyOngoingEvent(context, event)
                }
                CalendarContext.scheduleUpdates(context, true, UpdateCallbacks.DEFAULT)
                CalendarContext.notifyDataChanged(context)
                // The backup slot is 6 o'clock sharp. At 07:30 the next slot is tomorrow 06:00
                // and the previous one is today 06:00. At 05:30 they are today 06:00 and
                // yesterday 06:00.
                if (CalendarContext.getConfig(context).isAutoBackupEnabled()) {
                    // The last backup time is kept in seconds and the slot in milliseconds, so the
                    // slot is divided by 1000 before comparing. A missing value reads as 0, which
                    // always counts as overdue.
                    val lastBackup = CalendarContext.getConfig(context).prefs.getLong("last_auto_backup_time", 0L)
                    val time = DateTime.now()
                    var nextBackup = time.withTime(6, 0, 0, 0)
                    // At exactly 06:00 the condition holds, so the next slot moves to tomorrow and
                    // the previous slot is today 06:00.
                    if (time.millis >= nextBackup.millis) {
                        nextBackup = nextBackup.plusDays(1)
                    }
                    val previousBackup = nextBackup.minusDays(1)
                    // For example, if the last backup ran yesterday at 23:00 and it is now 07:30,
                    // the previous slot is today 06:00, which is later, so a backup starts. A
                    // backup at 06:10 today would skip it.
                    if (lastBackup < previousBackup.millis / 1000L) {
                        CalendarContext.startAutoBackup(context)
                    }
                }
                return Unit
            }
            3 -> {
                CalendarContext.scheduleBackupCleanup(context)
                return Unit
            }
            4 -> {
                // The current language is taken from the first entry of k.l.c().a when that list
                // is not empty, and from the device default locale otherwise.
                val savedLanguage = ContextHelpers.getStoredLanguage(context, "")
                val currentLanguage = if (!k.l.c().a.isEmpty()) {
                    val locale = k.l.c().a.get(0)
                    locale?.language
                } else {
                    Locale.getDefault().language
                }
                // The stored language is reapplied only when it is non-null, not blank and
                // different from the current one. An unset preference therefore never triggers a
                // restore.
                if (currentLanguage != savedLanguage && savedLanguage != null && !savedLanguage.isBlank()) {
                    x_2.m(AppScopes.appScope, null, LanguageRestoreTask(savedLanguage, null), 3)
                }
                return Unit
            }
            else -> {
                // The old path is captured before the new one is written, so that a change can be
                // detected afterwards.
                val oldSdCardPath = ContextHelpers.getBaseConfig(context).getSdCardPath()
                val baseConfig = ContextHelpers.getBaseConfig(context)
                val sdCardPath = DocumentUtils.findSdCardPath(context)
                baseConfig.prefs.edit().putString("sd_card_path_2", sdCardPath).apply()
                // When the detected SD card path differs from the earlier one, the stored SD card
                // URI is cleared.
                if (oldSdCardPath != ContextHelpers.getBaseConfig(context).getSdCardPath()) {
                    ContextHelpers.getBaseConfig(context).setSdCardUri("")
                }
                return Unit
            }
        }
    }
}
