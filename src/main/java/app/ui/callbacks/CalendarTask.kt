/*
 * Bundles many unrelated deferred actions into one zero-argument function object, whose invoke
 * picks a branch by caseId and casts receiver and argument to the types that branch expects. The
 * branches cover several areas: event, task and event-type screens; contact imports; calendar file
 * import and export; upkeep of the widget and task tables; theme and billing screens; opening
 * links; and cleanup of preferences and listeners. Blocking Room work runs on whichever thread
 * calls invoke. Branches that touch views or dialogs hand that part to runOnUiThread once the data
 * is loaded. If a caseId is paired with a receiver or argument of the wrong type, the branch fails
 * with ClassCastException at its first cast.
 */
package app.ui.callbacks

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.widget.Toast
import app.fx.ViewFx as ViewAnimations
import app.binding.EventTypeDialogBinding
import app.binding.ImportEventsDialogBinding
import app.binding.EventBinding as LinearImageInputBinding
import app.calendar.prompt.ImportEventsDialog
import components.EventTypeDialog as SignalCollector
import app.common.ComparisonUtils
import app.core.CustomizationEnabler
import app.datastore.DataStoreName
import files.FileUtils as QueryRunner
import androidx.appcompat.app.AlertDialog as AppDialog
import app.eventtypes.EventTypeAdapter
import app.events.Converters as DaoSupport
import app.events.EventsDao
import app.events.WidgetInsertAdapter
import app.extensions.AppDataStore
import app.fragments.ScrollHolder
import app.fragments.ScrollPage
import app.ui.callbacks2.BackupPrefs
import app.ui.callbacks2.IcsImporter as EventUtils
import app.ui.callbacks2.EventUtils as IdGenerator
import app.calendar.events.WeekState
import app.io.FileUtils
import persistence.QueryStatement as LiveDataStatement
import app.models.DetailedItem
import app.models.EventType
import app.models.Widget
import app.navigation.ActivityHelper
import app.permissions.PermissionRequester
import app.dialog.DocumentBrowseState
import app.binding.ProgressBinding
import app.theme.SharedTheme
import app.types.ContactsUris
import app.types.DocumentCursors
import app.ui2.AppScreen
import app.ui.callbacks.BillingCallbackLambda as ItemsCallback
import app.ui.callbacks.DispatchRunnable as TargetRunnable
import app.utils.AppUtils
import app.utils.ViewTransforms
import app.work.Holder
import app.work.Listener
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import com.ralrazo.event.planner.reminder.activities.WidgetListConfigureActivity
import com.ralrazo.event.planner.reminder.views.MyScrollView
import com.example.base_module.activities.CustomizationActivity
import com.example.base_module.activities.SubscriptionActivity
import com.example.base_module.views.MyFloatingActionButton
import com.selrabex.common.utilities.ads.AdModuleController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Lambda

/**
 * Runs one of several deferred actions, selected by [caseId], on [receiver] with [argument].
 */
class CalendarTask(
    @JvmField val receiver: Any?,
    @JvmField val caseId: Int,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Nearly every branch ends in Unit. Branch 24 returns a File, and branch 19 returns the Job
     * created by launch, because that call is its last expression. Any caseId outside 0 to 24
     * falls through to the final else branch, which assumes a Holder receiver.
     */
    @Suppress("UNCHECKED_CAST", "LocalVariableName")
    override fun invoke(): Any? {
        return when (caseId) {
            // Reads the event type on the calling thread first, then posts an ActionRunnable in
            // mode 0, so the binding is only handed over on the UI thread together with the loaded
            // value.
            0 -> {
                val activity = receiver as EventActivity
                val eventType = AppDataStore.eventTypesDao(activity).getEventType(activity.eventTypeId)
                val binding = argument as LinearImageInputBinding
                activity.runOnUiThread(
                    ActionRunnable(binding, eventType, activity, 0)
                )
                Unit
            }

            1 -> {
                val contactsUri = ContactsUris.CONTACTS_URI
                val contactsCursor = argument as Cursor
                val mainActivity = receiver as MainActivity
                // Contacts are read from the cursor once, and that one list is shared by both the
                // birthday pass and the anniversary pass below.
                val contacts = DocumentCursors.getContacts(mainActivity, contactsCursor)

                // Each pass is gated by its own preference, and both default to false, so with
                // neither set the contacts are read but nothing is added. The birthday pass passes
                // true with BirthdayCallback mode 0; the anniversary pass passes false with mode
                // 1.
                val shouldAddBirthdaysAutomatically = AppDataStore.config(mainActivity).prefs
                    .getBoolean("add_birthdays_automatically", false)
                if (shouldAddBirthdaysAutomatically) {
                    val birthdayReminders = AppDataStore.config(mainActivity).getBirthdayReminders()
                    MainActivity.addContactEvents(
                        mainActivity,
                        true,
                        contacts,
                        birthdayReminders,
                        BirthdayCallback(mainActivity, 0)
                    )
                }

                val shouldAddAnniversariesAutomatically = AppDataStore.config(mainActivity).prefs
                    .getBoolean("add_anniversaries_automatically", false)
                if (shouldAddAnniversariesAutomatically) {
                    val anniversaryReminders = AppDataStore.config(mainActivity).getAnniversaryReminders()
                    MainActivity.addContactEvents(
                        mainActivity,
                        false,
                        contacts,
                        anniversaryReminders,
                        BirthdayCallback(mainActivity, 1)
                    )
                }
                Unit
            }

            2 -> {
                // The last path segment of the URI is the import id to search for; a URI ending in
                // "/42" yields "42".
                val importId = (receiver as Uri).lastPathSegment
                val activity = argument as MainActivity
                val eventsDao = AppDataStore.eventsDao(activity)
                // The pattern matches any import_id ending in a dash followed by this id, so "42"
                // finds "abc-42" but not "abc42" or "abc-420". A null segment becomes the text
                // "null" through the string template, and any % or _ inside the id act as LIKE
                // wildcards.
                val pattern = "%-$importId"
                // One bind argument is declared for the single placeholder. The finally block
                // below closes the cursor and releases the statement even when reading fails.
                val statement = LiveDataStatement.acquire(
                    /* count = */ 1,
                    /* sql = */ "SELECT id FROM events WHERE import_id LIKE ? AND type = 0"
                )
                statement.bindString(1, pattern)
                val db = eventsDao.database as RoomDatabase
                // This is Room's guard against issuing a blocking query while a suspending
                // transaction is in progress; it throws instead of running the query.
                db.assertNotSuspendingTransaction()
                val cursor = QueryRunner.query(db, statement)
                val eventId: Long?
                try {
                    // Only the first matching row of type 0 is used. An empty result or a NULL id
                    // leaves eventId null, which leads to the no_entry_found toast.
                    eventId = if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        cursor.getLong(0)
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    statement.release()
                }
                if (eventId != null) {
                    // The keyboard is hidden before switching screens, and the found id reaches
                    // EventActivity under the "event_id" extra.
                    ActivityHelper.hideKeyboard(activity)
                    val intent = Intent(activity, EventActivity::class.java)
                    intent.putExtra("event_id", eventId)
                    activity.startActivity(intent)
                } else {
                    ComparisonUtils.showToast(activity, R.string.no_entry_found, Toast.LENGTH_LONG)
                }
                Unit
            }

            3 -> {
                val fileName = argument as String
                // The FileInputStream constructor throws FileNotFoundException for a missing path,
                // and that exception escapes invoke before importSettings is reached.
                val inputStream = FileInputStream(File(fileName))
                (receiver as SettingsActivity).importSettings(inputStream)
                Unit
            }

            4 -> {
                val calendarContentUri = CalendarContract.Calendars.CONTENT_URI
                val context = receiver as Context
                val contentResolver = context.contentResolver
                val refreshBase = argument as DelayedRefreshBase
                // Unregistering first means repeated runs of this branch leave the observer
                // registered once instead of stacking registrations. With notifyForDescendants set
                // to false, it hears only changes reported on the calendars URI itself.
                contentResolver.unregisterContentObserver(refreshBase.observer)
                context.contentResolver
                    .registerContentObserver(calendarContentUri, false, refreshBase.observer)

                // Syncs the calendar ids stored in the config, passing true as the last argument.
                val syncedCalendarIds = AppDataStore.config(context).caldavSyncedCalendarIds
                AppDataStore.syncCalendars(context, syncedCalendarIds, true)
                Unit
            }

            5 -> {
                val activity = receiver as SplashScreenActivity
                val defaultName = activity.getString(R.string.default_holiday_calendar_title)
                val eventsHelper = AppDataStore.eventsHelper(activity)

                val defaultColor = R.color.color_primary
                val calendarEventId = 3
                val defaultValueId = -1L

                // Reuses the stored event type of class 3 if there is one; the helper reports
                // absence as -1, and then a new type is created with the default title and primary
                // colour. For example, a lookup returning 7 keeps 7, while a lookup returning -1
                // yields whatever id createEventType returns.
                val defaultHolidaysCalendarEventTypeId =
                    eventsHelper.getEventTypeIdWithClass(calendarEventId)
                        .takeIf { it != defaultValueId }
                        ?: eventsHelper.createEventType(
                            defaultName,
                            true,
                            defaultColor,
                            calendarEventId
                        )

                val eventUtils = EventUtils(activity)

                val ignoredWeekTypes = arrayListOf(0, -1, -1)
                // The string argument fills the same first parameter that case 11 fills with the
                // dialog's path. The results land in the type id chosen above.
                val weekState = eventUtils.importEvents(
                    argument as String,
                    defaultHolidaysCalendarEventTypeId,
                    0,
                    false,
                    ignoredWeekTypes
                )
                // Ordinals 1 and 3 both mark the default holidays as imported; in case 11 those
                // same ordinals show the importing_successful and no_new_items messages. Any other
                // result leaves the flag unset.
                when (weekState.ordinal) {
                    1 -> {
                        ComparisonUtils.setPreference(activity, "DEFAULT_HOLIDAY_IMPORTED", true)
                    }

                    3 -> {
                        ComparisonUtils.setPreference(activity, "DEFAULT_HOLIDAY_IMPORTED", true)
                    }
                }
                Unit
            }

            6 -> {
                // Set before request, so the ad controller's flag is already in place when the
                // system permission dialog appears.
                AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()
                val actionCallback = argument as Function0<*>
                // The caller's callback is wrapped in CallbackWrapper mode 1, and the request goes
                // through the activity's own result launcher.
                val wrapper = CallbackWrapper(actionCallback, 1)
                val activity = receiver as SplashScreenActivity
                PermissionRequester.request(activity, wrapper, activity.activityLauncher)
                Unit
            }

            7 -> {
                val activity = receiver as TaskActivity
                // Same task, moved to the occurrence being shown
                val newEventType = (argument as DetailedItem).copy(startTs = activity.occurrenceTS)

                TaskActivity.updateTaskCompletion(activity, newEventType, true)
                Unit
            }

            8 -> {
                val widgetsDao = AppDataStore.widgetsDao(receiver as WidgetListConfigureActivity)
                val widget = argument as Widget
                val db = widgetsDao.db as RoomDatabase
                db.assertNotSuspendingTransaction()
                // Insert and commit happen in one transaction. If the insert throws,
                // setTransactionSuccessful is skipped and endTransaction in the finally block
                // rolls the insert back.
                db.beginTransaction()
                try {
                    (widgetsDao.insertAdapter as WidgetInsertAdapter).insert(widget)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                Unit
            }

            9 -> {
                val eventType = argument as EventType
                val genericCallback = (receiver as EventTypeAdapter).callback
                // Hands the event type straight to the callback stored on the adapter; nothing
                // else happens in this branch.
                genericCallback(eventType)
                Unit
            }

            10 -> {
                // Saves the type edited in the dialog: it reads the title, looks for a stored type
                // that would clash, and then either inserts or updates, or shows a toast
                // explaining why not.
                val dialog = receiver as SignalCollector
                // The title is read through a helper applied to the title field of the dialog's
                // lazily created binding; an empty result is rejected further down.
                val titleText = com.bumptech.glide.d_2.g(
                    ((dialog.binding as Lazy<*>).value as EventTypeDialogBinding).typeTitle
                )

                // A dialog without an event type counts as type 0. Type 0 is looked up by title,
                // and any other type by its class; in both cases -1 is treated as no match.
                val eventType = dialog.eventType as EventType?
                val calendarEventId = eventType?.type ?: 0
                val activity = dialog.activity as Activity
                val calendarEventIdInAppDatabase = when (calendarEventId) {
                    0 -> AppDataStore.eventsHelper(activity)
                        .getEventTypeIdWithTitle(titleText)

                    else -> AppDataStore.eventsHelper(activity)
                        .getEventTypeIdWithClass(calendarEventId)
                }

                val isNewCalendarEvent = dialog.isNew
                val isExistingCalendarEvent =
                    when {
                        // An edit dialog that has no event type cannot be compared with the
                        // lookup, so it throws here.
                        !isNewCalendarEvent && eventType == null ->
                            throw NullPointerException()

                        // For a new type, any found id, meaning anything other than -1, counts as
                        // a clash.
                        isNewCalendarEvent -> {
                            if (calendarEventIdInAppDatabase == -1L) false
                            else true
                        }

                        // An existing type clashes only with another type that already uses this title or class
                        else -> {
                            // For example, when editing type 5, a lookup of 5 or -1 passes and a
                            // lookup of 9 is rejected.
                            if (eventType?.id != calendarEventIdInAppDatabase) {
                                if (calendarEventIdInAppDatabase == -1L) false
                                else true
                            } else false
                        }
                    }
                when {
                    // The empty-title check comes first, so a blank title shows title_missing even
                    // if it would also clash.
                    titleText.isEmpty() ->
                        ComparisonUtils.showToast(
                            activity,
                            R.string.title_missing,
                            Toast.LENGTH_SHORT,
                        )

                    isExistingCalendarEvent ->
                        ComparisonUtils.showToast(
                            activity,
                            R.string.this_calendar_event_has_already_been_added,
                            Toast.LENGTH_SHORT
                        )

                    else -> {
                        eventType!!.title = titleText
                        // Types with a non-zero caldavCalendarId also get caldavDisplayName set to
                        // the new title.
                        if (eventType.caldavCalendarId != 0) {
                            eventType.caldavDisplayName = titleText
                        }

                        // The returned id is written back onto the object, so a newly inserted
                        // type carries its stored id afterwards; the helper's -1 is treated as
                        // failure.
                        eventType.id = AppDataStore.eventsHelper(activity)
                            .insertOrUpdateEventType(eventType)

                        if (eventType.id != -1L) {
                            val alertDialog = argument as AppDialog
                            // On success, the AlertDialog and the type dialog are passed to
                            // TargetRunnable mode 7 on the UI thread.
                            activity.runOnUiThread(
                                TargetRunnable(alertDialog, 7, dialog)
                            )
                        } else {
                            ComparisonUtils.showToast(
                                activity,
                                R.string.unknown_error_occurred,
                                Toast.LENGTH_SHORT
                            )
                        }
                    }
                }
                Unit
            }

            11 -> {
                val dialog = receiver as ImportEventsDialog
                // The checkbox state is saved before importing, so it is stored even if the import
                // below throws.
                val isChecked = ((dialog.binding as Lazy<*>).value as ImportEventsDialogBinding)
                    .ignoreEventTypes.isChecked
                (dialog.config as BackupPrefs).prefs.edit()
                    .putBoolean("last_used_ignore_event_types_state", isChecked).apply()

                val context = dialog.activity as DelayedRefreshBase
                // Unlike case 5, this import passes null as the last parameter and uses the
                // dialog's own path, event type id and import type.
                val weekState = EventUtils(context).importEvents(
                    dialog.path as String,
                    dialog.eventTypeId,
                    dialog.importType,
                    isChecked,
                    null,
                )

                // Ordinal 1 shows importing_successful, 2 importing_some_entries_failed, and 3
                // no_new_items; ordinal 0 and anything above 3 fall to no_calendar_events_found.
                val messageId = when (weekState.ordinal) {
                    1 -> R.string.importing_successful
                    2 -> R.string.importing_some_entries_failed
                    3 -> R.string.no_new_items
                    else -> R.string.no_calendar_events_found
                }

                ComparisonUtils.showToast(
                    context,
                    messageId,
                    Toast.LENGTH_SHORT,
                )

                // Only IMPORT_FAIL counts as failure, so a no-new-items result still reports true
                // to the callback. The callback runs before the dialog is dismissed.
                val isImportSuccessful = weekState != WeekState.IMPORT_FAIL

                (dialog.callback as Function1<Boolean, Any?>)(isImportSuccessful)
                (argument as AppDialog).dismiss()
                Unit
            }

            12 -> {
                val dialog = receiver as ImportEventsDialog
                val calendarEventType =
                    AppDataStore.eventTypesDao(dialog.activity as DelayedRefreshBase)
                        .getEventType(dialog.eventTypeId)
                val binding = argument as ImportEventsDialogBinding

                // Follows the same pattern as case 0: the event type is loaded on the calling
                // thread, then ActionRunnable mode 3 receives the binding and the loaded type on
                // the UI thread.
                val action = ActionRunnable(binding, calendarEventType, dialog, 3)
                (dialog.activity as DelayedRefreshBase).runOnUiThread(action)
                Unit
            }

            13 -> {
                val activity = receiver as AppScreen
                // A null export path ends the branch with the could_not_create_file toast, and no
                // query is run.
                val path = AppUtils.getExportFile(activity)
                if (path != null) {
                    val eventInstance = AppDataStore.eventsDao(activity)
                    val eventShowDetailedItem = eventInstance.converters as DaoSupport

                    val instanceIds = argument as List<Long>
                    // Builds one placeholder per id. For ids [4, 9, 12] this gives "?,?,?", so the
                    // query reads "WHERE id IN (?,?,?)", and the loop binds 4, 9 and 12 to
                    // positions 1, 2 and 3, since SQLite bind positions start at 1.
                    val formattedIds = instanceIds.joinToString(separator = ",") { "?" }
                    val sql = "SELECT * FROM events WHERE id IN ($formattedIds)"
                    // The declared argument count equals the number of ids, so every placeholder
                    // is accounted for.
                    val statement = LiveDataStatement.acquire(
                        /* count = */ instanceIds.size,
                        /* sql = */ sql
                    )
                    instanceIds.forEachIndexed { index, l -> statement.bindLong(index + 1, l) }

                    val dbRow = eventInstance.database as RoomDatabase
                    dbRow.assertNotSuspendingTransaction()
                    val cursor = QueryRunner.query(dbRow, statement)
                    val eventDetailedItems: List<DetailedItem>
                    try {
                        // Column positions are resolved by name once before the loop, so each row
                        // is then read by index without depending on the table's column order.
                        val c0 = FileUtils.getColumnIndexOrThrow(cursor, "id")
                        val c1 = FileUtils.getColumnIndexOrThrow(cursor, "start_ts")
                        val c2 = FileUtils.getColumnIndexOrThrow(cursor, "end_ts")
                        val c3 = FileUtils.getColumnIndexOrThrow(cursor, "title")
                        val c4 = FileUtils.getColumnIndexOrThrow(cursor, "location")
                        val c5 = FileUtils.getColumnIndexOrThrow(cursor, "description")
                        val c6 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_1_minutes")
                        val c7 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_2_minutes")
                        val c8 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_3_minutes")
                        val c9 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_1_type")
                        val c10 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_2_type")
                        val c11 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_3_type")
                        val c12 = FileUtils.getColumnIndexOrThrow(cursor, "repeat_interval")
                        val c13 = FileUtils.getColumnIndexOrThrow(cursor, "repeat_rule")
                        val c14 = FileUtils.getColumnIndexOrThrow(cursor, "repeat_limit")
                        val c15 = FileUtils.getColumnIndexOrThrow(cursor, "repetition_exceptions")
                        val c16 = FileUtils.getColumnIndexOrThrow(cursor, "attendees")
                        val c17 = FileUtils.getColumnIndexOrThrow(cursor, "import_id")
                        val c18 = FileUtils.getColumnIndexOrThrow(cursor, "time_zone")
                        val c19 = FileUtils.getColumnIndexOrThrow(cursor, "flags")
                        val c20 = FileUtils.getColumnIndexOrThrow(cursor, "event_type")
                        val c21 = FileUtils.getColumnIndexOrThrow(cursor, "parent_id")
                        val c22 = FileUtils.getColumnIndexOrThrow(cursor, "last_updated")
                        val c23 = FileUtils.getColumnIndexOrThrow(cursor, "source")
                        val c24 = FileUtils.getColumnIndexOrThrow(cursor, "availability")
                        val c25 = FileUtils.getColumnIndexOrThrow(cursor, "color")
                        val c26 = FileUtils.getColumnIndexOrThrow(cursor, "type")
                        // The list is sized to the row count up front. With no ORDER BY, rows come
                        // back in whatever order SQLite returns them, not in the order of the ids
                        // list.
                        val _result = ArrayList<DetailedItem>(cursor.getCount())
                        while (cursor.moveToNext()) {
                            val _item: DetailedItem
                            // Only id is read as nullable. The text columns are assigned to
                            // non-null String locals, and Kotlin checks platform values on such
                            // assignments, so a NULL title, location, description, import id, time
                            // zone or source throws at that line.
                            val tmpId: Long?
                            if (cursor.isNull(c0)) {
                                tmpId = null
                            } else {
                                tmpId = cursor.getLong(c0)
                            }
                            val tmpStartTS: Long
                            tmpStartTS = cursor.getLong(c1)
                            val tmpEndTS: Long
                            tmpEndTS = cursor.getLong(c2)
                            val tmpTitle: String
                            tmpTitle = cursor.getString(c3)
                            val tmpLocation: String
                            tmpLocation = cursor.getString(c4)
                            val tmpDescription: String
                            tmpDescription = cursor.getString(c5)
                            val tmpReminder1Minutes: Int
                            tmpReminder1Minutes = cursor.getInt(c6)
                            val tmpReminder2Minutes: Int
                            tmpReminder2Minutes = cursor.getInt(c7)
                            val tmpReminder3Minutes: Int
                            tmpReminder3Minutes = cursor.getInt(c8)
                            val tmpReminder1Type: Int
                            tmpReminder1Type = cursor.getInt(c9)
                            val tmpReminder2Type: Int
                            tmpReminder2Type = cursor.getInt(c10)
                            val tmpReminder3Type: Int
                            tmpReminder3Type = cursor.getInt(c11)
                            val tmpRepeatInterval: Int
                            tmpRepeatInterval = cursor.getInt(c12)
                            val tmpRepeatRule: Int
                            tmpRepeatRule = cursor.getInt(c13)
                            val tmpRepeatLimit: Long
                            tmpRepeatLimit = cursor.getLong(c14)
                            val tmpRepetitionExceptions: ArrayList<String>
                            // The stored text for repetition exceptions and attendees is turned
                            // into objects by the DAO's converters.
                            tmpRepetitionExceptions = eventShowDetailedItem.toRepetitionExceptions(cursor.getString(c15))
                            val tmpAttendees = eventShowDetailedItem.toAttendees(cursor.getString(c16))
                            val tmpImportId: String
                            tmpImportId = cursor.getString(c17)
                            val tmpTimeZone: String
                            tmpTimeZone = cursor.getString(c18)
                            val tmpFlags: Int
                            tmpFlags = cursor.getInt(c19)
                            val tmpEventType: Long
                            tmpEventType = cursor.getLong(c20)
                            val tmpParentId: Long
                            tmpParentId = cursor.getLong(c21)
                            val tmpLastUpdated: Long
                            tmpLastUpdated = cursor.getLong(c22)
                            val tmpSource: String
                            tmpSource = cursor.getString(c23)
                            val tmpAvailability: Int
                            tmpAvailability = cursor.getInt(c24)
                            val tmpColor: Int
                            tmpColor = cursor.getInt(c25)
                            val tmpType: Int
                            tmpType = cursor.getInt(c26)
                            _item = DetailedItem(
                                /* id = */
                                tmpId,

                                /* startTS = */
                                tmpStartTS,

                                /* endTS = */
                                tmpEndTS,

                                /* title = */
                                tmpTitle,

                                /* location = */
                                tmpLocation,

                                /* description = */
                                tmpDescription,

                                /* reminder1Minutes = */
                                tmpReminder1Minutes,

                                /* reminder2Minutes = */
                                tmpReminder2Minutes,

                                /* reminder3Minutes = */
                                tmpReminder3Minutes,

                                /* reminder1Type = */
                                tmpReminder1Type,

                                /* reminder2Type = */
                                tmpReminder2Type,

                                /* reminder3Type = */
                                tmpReminder3Type,

                                /* repeatInterval = */
                                tmpRepeatInterval,

                                /* repeatRule = */
                                tmpRepeatRule,

                                /* repeatLimit = */
                                tmpRepeatLimit,

                                /* repetitionExceptions = */
                                tmpRepetitionExceptions,

                                /* attendees = */
                                tmpAttendees,

                                /* importId = */
                                tmpImportId,

                                /* timeZone = */
                                tmpTimeZone,

                                /* flags = */
                                tmpFlags,

                                /* eventType = */
                                tmpEventType,

                                /* parentId = */
                                tmpParentId,

                                /* lastUpdated = */
                                tmpLastUpdated,

                                /* source = */
                                tmpSource,

                                /* availability = */
                                tmpAvailability,

                                /* color = */
                                tmpColor,

                                /* type = */
                                tmpType,
                            )
                            _result.add(_item)
                        }
                        // The result is assigned only after every row has been mapped. The finally
                        // block closes the cursor and releases the statement whether or not
                        // mapping succeeds.
                        eventDetailedItems = _result
                    } finally {
                        cursor.close()
                        statement.release()
                    }

                    // The toast does not end the branch: an empty list is still handed to the
                    // output step below.
                    if (eventDetailedItems.isEmpty()) {
                        ComparisonUtils.showToast(
                            activity,
                            R.string.no_calendar_events_found,
                            Toast.LENGTH_SHORT,
                        )
                    }

                    // The output stream is opened on a target that a helper builds from the
                    // activity and the path, and ItemsCallback mode 3 receives the activity, the
                    // loaded items and the path.
                    ActivityHelper.openOutputStream(
                        activity,
                        com.facebook.appevents.i_2.C(activity, path),
                        ItemsCallback(activity, eventDetailedItems, path, 3)
                    )
                } else {
                    ComparisonUtils.showToast(
                        activity,
                        R.string.could_not_create_file,
                        Toast.LENGTH_SHORT
                    )
                }
                Unit
            }

            14 -> {
                val context = receiver as Context
                val eventInstance = AppDataStore.eventsDao(context)
                val eventShowDetailedItem = eventInstance.converters as DaoSupport

                // Gives every task row a unique import id. It loads all rows of type 1 with no
                // bound arguments, hence the count of 0, then updates only the rows that lack an
                // import id.
                val sql = "SELECT * FROM events WHERE type = 1"
                val statement = LiveDataStatement.acquire(/* count = */ 0, /* sql = */ sql)

                val dbRow = eventInstance.database as RoomDatabase
                dbRow.assertNotSuspendingTransaction()
                val cursor = QueryRunner.query(dbRow, statement)
                val eventDetailedItems: List<DetailedItem>
                try {
                    val c0 = FileUtils.getColumnIndexOrThrow(cursor, "id")
                    val c1 = FileUtils.getColumnIndexOrThrow(cursor, "start_ts")
                    val c2 = FileUtils.getColumnIndexOrThrow(cursor, "end_ts")
                    val c3 = FileUtils.getColumnIndexOrThrow(cursor, "title")
                    val c4 = FileUtils.getColumnIndexOrThrow(cursor, "location")
                    val c5 = FileUtils.getColumnIndexOrThrow(cursor, "description")
                    val c6 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_1_minutes")
                    val c7 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_2_minutes")
                    val c8 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_3_minutes")
                    val c9 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_1_type")
                    val c10 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_2_type")
                    val c11 = FileUtils.getColumnIndexOrThrow(cursor, "reminder_3_type")
                    val c12 = FileUtils.getColumnIndexOrThrow(cursor, "repeat_interval")
                    val c13 = FileUtils.getColumnIndexOrThrow(cursor, "repeat_rule")
                    val c14 = FileUtils.getColumnIndexOrThrow(cursor, "repeat_limit")
                    val c15 = FileUtils.getColumnIndexOrThrow(cursor, "repetition_exceptions")
                    val c16 = FileUtils.getColumnIndexOrThrow(cursor, "attendees")
                    val c17 = FileUtils.getColumnIndexOrThrow(cursor, "import_id")
                    val c18 = FileUtils.getColumnIndexOrThrow(cursor, "time_zone")
                    val c19 = FileUtils.getColumnIndexOrThrow(cursor, "flags")
                    val c20 = FileUtils.getColumnIndexOrThrow(cursor, "event_type")
                    val c21 = FileUtils.getColumnIndexOrThrow(cursor, "parent_id")
                    val c22 = FileUtils.getColumnIndexOrThrow(cursor, "last_updated")
                    val c23 = FileUtils.getColumnIndexOrThrow(cursor, "source")
                    val c24 = FileUtils.getColumnIndexOrThrow(cursor, "availability")
                    val c25 = FileUtils.getColumnIndexOrThrow(cursor, "color")
                    val c26 = FileUtils.getColumnIndexOrThrow(cursor, "type")
                    val _result = ArrayList<DetailedItem>(cursor.getCount())
                    while (cursor.moveToNext()) {
                        val _item: DetailedItem
                        val tmpId: Long?
                        if (cursor.isNull(c0)) {
                            tmpId = null
                        } else {
                            tmpId = cursor.getLong(c0)
                        }
                        val tmpStartTS: Long
                        tmpStartTS = cursor.getLong(c1)
                        val tmpEndTS: Long
                        tmpEndTS = cursor.getLong(c2)
                        val tmpTitle: String
                        tmpTitle = cursor.getString(c3)
                        val tmpLocation: String
                        tmpLocation = cursor.getString(c4)
                        val tmpDescription: String
                        tmpDescription = cursor.getString(c5)
                        val tmpReminder1Minutes: Int
                        tmpReminder1Minutes = cursor.getInt(c6)
                        val tmpReminder2Minutes: Int
                        tmpReminder2Minutes = cursor.getInt(c7)
                        val tmpReminder3Minutes: Int
                        tmpReminder3Minutes = cursor.getInt(c8)
                        val tmpReminder1Type: Int
                        tmpReminder1Type = cursor.getInt(c9)
                        val tmpReminder2Type: Int
                        tmpReminder2Type = cursor.getInt(c10)
                        val tmpReminder3Type: Int
                        tmpReminder3Type = cursor.getInt(c11)
                        val tmpRepeatInterval: Int
                        tmpRepeatInterval = cursor.getInt(c12)
                        val tmpRepeatRule: Int
                        tmpRepeatRule = cursor.getInt(c13)
                        val tmpRepeatLimit: Long
                        tmpRepeatLimit = cursor.getLong(c14)
                        val tmpRepetitionExceptions: ArrayList<String>
                        tmpRepetitionExceptions = eventShowDetailedItem.toRepetitionExceptions(cursor.getString(c15))
                        val tmpAttendees = eventShowDetailedItem.toAttendees(cursor.getString(c16))
                        val tmpImportId: String
                        tmpImportId = cursor.getString(c17)
                        val tmpTimeZone: String
                        tmpTimeZone = cursor.getString(c18)
                        val tmpFlags: Int
                        tmpFlags = cursor.getInt(c19)
                        val tmpEventType: Long
                        tmpEventType = cursor.getLong(c20)
                        val tmpParentId: Long
                        tmpParentId = cursor.getLong(c21)
                        val tmpLastUpdated: Long
                        tmpLastUpdated = cursor.getLong(c22)
                        val tmpSource: String
                        tmpSource = cursor.getString(c23)
                        val tmpAvailability: Int
                        tmpAvailability = cursor.getInt(c24)
                        val tmpColor: Int
                        tmpColor = cursor.getInt(c25)
                        val tmpType: Int
                        tmpType = cursor.getInt(c26)
                        _item = DetailedItem(
                            /* id = */
                            tmpId,

                            /* startTS = */
                            tmpStartTS,

                            /* endTS = */
                            tmpEndTS,

                            /* title = */
                            tmpTitle,

                            /* location = */
                            tmpLocation,

                            /* description = */
                            tmpDescription,

                            /* reminder1Minutes = */
                            tmpReminder1Minutes,

                            /* reminder2Minutes = */
                            tmpReminder2Minutes,

                            /* reminder3Minutes = */
                            tmpReminder3Minutes,

                            /* reminder1Type = */
                            tmpReminder1Type,

                            /* reminder2Type = */
                            tmpReminder2Type,

                            /* reminder3Type = */
                            tmpReminder3Type,

                            /* repeatInterval = */
                            tmpRepeatInterval,

                            /* repeatRule = */
                            tmpRepeatRule,

                            /* repeatLimit = */
                            tmpRepeatLimit,

                            /* repetitionExceptions = */
                            tmpRepetitionExceptions,

                            /* attendees = */
                            tmpAttendees,

                            /* importId = */
                            tmpImportId,

                            /* timeZone = */
                            tmpTimeZone,

                            /* flags = */
                            tmpFlags,

                            /* eventType = */
                            tmpEventType,

                            /* parentId = */
                            tmpParentId,

                            /* lastUpdated = */
                            tmpLastUpdated,

                            /* source = */
                            tmpSource,

                            /* availability = */
                            tmpAvailability,

                            /* color = */
                            tmpColor,

                            /* type = */
                            tmpType,
                        )
                        _result.add(_item)
                    }
                    eventDetailedItems = _result
                } finally {
                    cursor.close()
                    statement.release()
                }

                var updatedEntries = 0
                for (entry in eventDetailedItems) {
                    // The condition is true exactly when importId is empty, so rows that already
                    // have an import id are left alone.
                    if ((entry.importId.isNotEmpty()) != true) {
                        // Give tasks without an import id a fresh one
                        val eventsDao = AppDataStore.eventsDao(context)
                        // Each such row gets its own new id and its own transaction. For example,
                        // with 5 rows of which 2 lack an import id, two updates run and
                        // updatedEntries ends at 2.
                        val newImportId = IdGenerator.createUniqueId()
                        // id was read as nullable, so a row whose id is NULL throws here.
                        val localId = entry.id!!
                        val db = eventsDao.database as RoomDatabase
                        db.assertNotSuspendingTransaction()
                        val updateStatement = eventsDao.updateImportIdStatement as SharedSQLiteStatement
                        // The shared statement is acquired for each row and released in the outer
                        // finally, so the next row can reuse it. The new import id is bound first
                        // and the row id second.
                        val compiledStatement = updateStatement.acquire()
                        compiledStatement.bindString(1, newImportId)
                        compiledStatement.bindLong(2, localId)
                        try {
                            // If the update throws, the transaction ends without being marked
                            // successful, so that row's change is rolled back and the exception
                            // leaves invoke. Rows updated earlier stay committed.
                            db.beginTransaction()
                            try {
                                compiledStatement.executeUpdateDelete()
                                db.setTransactionSuccessful()
                            } finally {
                                db.endTransaction()
                            }
                        } finally {
                            updateStatement.release(compiledStatement)
                        }

                        updatedEntries++
                    }
                }

                // The callback runs at most once, and only when at least one row was changed.
                if (updatedEntries > 0) {
                    val callback = argument as Function0<*>
                    callback.invoke()
                }
                Unit
            }

            // Restores the saved vertical offset on the page's scroll view; the horizontal
            // position is untouched.
            15 -> {
                ((receiver as ScrollPage).scrollView as MyScrollView).setScrollY(
                    /* y = */
                    (argument as ScrollHolder).savedScrollY
                )
                Unit
            }

            16 -> {
                // A null array does nothing, and a null context skips every id. Each widget id is
                // widened to Long and deleted in its own transaction, so [12, 15] runs two
                // deletes, and a failure on 15 leaves the delete of 12 committed.
                val arrayToClear = receiver as IntArray?
                arrayToClear?.forEach { widgetToClear ->
                    when (val context = argument as Context?) {
                        null -> {}
                        else -> {
                            val widgetsDao = AppDataStore.widgetsDao(context)
                            if (widgetsDao != null) {
                                val db = widgetsDao.db as RoomDatabase
                                db.assertNotSuspendingTransaction()
                                val deleteStatement = widgetsDao.deleteStatement as SharedSQLiteStatement
                                val compiledStatement = deleteStatement.acquire()
                                compiledStatement.bindLong(1, widgetToClear.toLong())
                                try {
                                    db.beginTransaction()
                                    try {
                                        compiledStatement.executeUpdateDelete()
                                        db.setTransactionSuccessful()
                                    } finally {
                                        db.endTransaction()
                                    }
                                } finally {
                                    deleteStatement.release(compiledStatement)
                                }
                            }
                        }
                    }
                }
                Unit
            }

            17 -> {
                val activity = receiver as CustomizationActivity
                try {
                    // Any exception, whether from getSharedTheme or from the steps after it, shows
                    // no_shared_theme_received and finishes the activity. The fetched value is
                    // stored on the activity before it is checked.
                    val colorId = SharedTheme.getSharedTheme(
                        activity,
                        argument as CustomizationEnabler
                    ).also { activity.storedSharedTheme = it }
                    // A null theme turns shared theming off in the base config. A non-null theme
                    // only records that shared theming was ever activated and leaves
                    // isUsingSharedTheme as it is.
                    when (colorId) {
                        null -> ComparisonUtils.baseConfig(activity).isUsingSharedTheme = false
                        else -> {
                            ComparisonUtils.baseConfig(activity).prefs.edit()
                                .putBoolean("was_shared_theme_ever_activated", true).apply()
                        }
                    }
                    // ActivityRunnable mode 27 is posted to the UI thread only after the config
                    // has been updated.
                    activity.runOnUiThread(ActivityRunnable(activity, 27))
                } catch (e: Exception) {
                    ComparisonUtils.showToast(
                        activity,
                        R.string.no_shared_theme_received,
                        Toast.LENGTH_SHORT
                    )
                    activity.finish()
                }
                Unit
            }

            18 -> {
                val progressBinding = argument as ProgressBinding
                val activity: Activity = receiver as SubscriptionActivity
                // Passes the activity and the progress binding to TargetRunnable mode 23 on the UI
                // thread; nothing else happens here.
                activity.runOnUiThread(TargetRunnable(activity, 23, progressBinding))
                Unit
            }

            19 -> {
                val activity = receiver as SubscriptionActivity
                // The old list is cleared before it is replaced by the refreshed products. The
                // cast throws ClassCastException if products is not an ArrayList of that model.
                activity.planList.clear()

                val billingHelper = activity.billingHelper
                billingHelper.refreshProducts()
                activity.planList =
                    billingHelper.products as ArrayList<app.billing.model.PaywallModel>

                // A new IO scope is created on each call and immediately switches to Main, so the
                // callback runs later on the main thread. The launched Job becomes the result of
                // this branch.
                val scope = CoroutineScope(Dispatchers.IO)
                val callback = argument as Function0<*>
                scope.launch {
                    withContext(Dispatchers.Main) {
                        callback()
                    }
                }
            }

            20 -> {
                val holder = receiver as EventsDao
                val values = argument as FloatArray
                // The same FloatArray is passed to applyValues and then to updateValues, in that
                // order.
                ViewTransforms.applyValues(holder, values)
                ViewTransforms.updateValues(holder, values)
                Unit
            }

            21 -> {
                (receiver as MyFloatingActionButton)
                    .let { btn ->
                        ViewAnimations.fadeIn(btn)
                        // The button's fade-in is started first; the browse state is then marked
                        // active and refreshed.
                        val autoAnimate = argument as DocumentBrowseState
                        autoAnimate.isActive = true
                        autoAnimate.refresh()
                    }
                Unit
            }

            22 -> {
                // Uri.parse does not validate the string, so a malformed link only shows up when
                // startActivity fails.
                val link = Uri.parse(receiver as String)
                val intent = Intent(Intent.ACTION_VIEW, link)
                val activity = argument as Activity
                // When no app can open the link, ActivityNotFoundException is caught first and
                // gets its own website message. Any other failure goes to the generic error toast.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ComparisonUtils.showToast(
                        activity,
                        R.string.couldnt_find_external_website,
                        Toast.LENGTH_SHORT
                    )
                } catch (e: Exception) {
                    ComparisonUtils.showErrorToast(activity, e)
                }
                Unit
            }

            // Removes the argument listener from the receiver preferences, so it no longer gets
            // change callbacks.
            23 -> {
                (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(
                    /* listener = */
                    argument as SharedPreferences.OnSharedPreferenceChangeListener
                )
                Unit
            }

            24 -> {
                val context = receiver as Context
                val name = (argument as DataStoreName).name
                // Builds filesDir/datastore/<name>.preferences_pb under the application context;
                // for example, a name of "settings" gives
                // ".../files/datastore/settings.preferences_pb". Only the path is returned,
                // because constructing a File creates nothing on disk.
                val fileName = "$name.preferences_pb"
                File(context.applicationContext.filesDir, "datastore/$fileName")
            }

            else -> {
                // Removal and the empty check run together under the tracker's lock, so code
                // holding the same lock cannot change the listeners between them. Tracking stops
                // only when this listener was present and was the last one: with two listeners,
                // removing one keeps tracking, and removing an absent listener changes nothing
                // even when the set is empty.
                val holder = (receiver as Holder).tracker
                val observer = argument as Listener
                synchronized(lock = holder.lock) {
                    if ((holder.listeners.remove(/* element = */ observer)) && holder.listeners.isEmpty()) {
                        holder.stopTracking()
                    }
                }
                Unit
            }
        }
    }
}
