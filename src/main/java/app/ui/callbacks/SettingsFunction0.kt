/*
 * Maps each kind to one parameterless settings action run against the held SettingsActivity. The
 * actions include recoloring a single event type, relaunching the screen, opening the system app
 * settings, refreshing or removing synced calendar data and resolving the default event type.
 * Every branch returns Unit, so the Function0<Any> result carries no information. Kinds 3 and 8
 * make the same call, so callers can use either one.
 */
package app.ui.callbacks

import android.content.Intent
import app.common.ComparisonUtils
import app.helpers.AppDataStore
import app.theme.ThemeColors
import app.types.Dispatcher
import extensions.ViewUtils
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import kotlin.jvm.internal.Lambda

/** Parameterless settings actions; [kind] selects which one runs. */
class SettingsFunction0(val activity: SettingsActivity, val kind: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        val settingsActivity: SettingsActivity = activity
        val unit = Unit
        return when (kind) {
            0 -> {
                val eventTypes = AppDataStore.getEventTypesDB(settingsActivity).getAllEventTypes()
                // The recolor happens only when exactly one event type has caldavCalendarId 0;
                // with none, or with two or more, nothing changes. insertEventType writes the
                // updated type back.
                if (eventTypes.filter { it.caldavCalendarId == 0 }.size == 1) {
                    eventTypes.first { it.caldavCalendarId == 0 }.apply {
                        color = ThemeColors.getPrimaryColor(settingsActivity)
                        AppDataStore.getEventTypesDB(settingsActivity).insertEventType(this)
                    }
                }
                unit
            }

            1 -> {
                ViewUtils.beGone(settingsActivity.binding.flNative)
                unit
            }

            2 -> {
                val launchIntent = Intent(settingsActivity, SettingsActivity::class.java)
                // CLEAR_TOP together with NEW_TASK starts SettingsActivity so that activities
                // above an existing instance in the task are cleared.
                launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                settingsActivity.startActivity(launchIntent)
                unit
            }

            3 -> {
                ComparisonUtils.openAppSettings(settingsActivity)
                unit
            }

            4 -> {
                val eventTypesDB = AppDataStore.getEventsHelper(settingsActivity)
                // The events helper is handed to a background task (SwitchLambda kind 15, which
                // deletes every event) instead of being touched on the calling thread.
                Dispatcher.ensureBackgroundThread(SwitchLambda(eventTypesDB, 15))
                unit
            }

            5 -> {
                // Kind 5 calls refreshSyncState(true) before refreshing calendar data; kind 6 only
                // refreshes the data.
                settingsActivity.refreshSyncState(true)
                AppDataStore.refreshCalendarData(settingsActivity)
                unit
            }

            6 -> {
                AppDataStore.refreshCalendarData(settingsActivity)
                unit
            }

            7 -> {
                // Events are removed calendar by calendar before the event types for the same
                // synced ids are removed, and only then is the default type text updated. Each id
                // is converted with toInt for the CalDAV helper, and getSyncedCalendarIds is read
                // again for removeEventTypes.
                for (calendarId in AppDataStore.getConfig(settingsActivity).getSyncedCalendarIds()) {
                    AppDataStore.getCalDAVHelper(settingsActivity).removeCalendarEvents(calendarId.toInt())
                }

                AppDataStore.getEventsHelper(settingsActivity).removeEventTypes(AppDataStore.getConfig(settingsActivity).getSyncedCalendarIds())
                settingsActivity.updateDefaultEventTypeText()
                unit
            }

            8 -> {
                ComparisonUtils.openAppSettings(settingsActivity)
                unit
            }

            else -> {
                val defaultEventType =
                    AppDataStore.getEventsHelper(settingsActivity).getEventTypeWithId(AppDataStore.getConfig(settingsActivity).defaultEventTypeId)
                if (defaultEventType != null) {
                    // The found type's caldavCalendarId is saved as the last used one, and then
                    // DispatchRunnable kind 2 receives the type and is posted through
                    // runOnUiThread.
                    AppDataStore.getConfig(settingsActivity).lastUsedCaldavCalendarId = defaultEventType.caldavCalendarId
                    settingsActivity.runOnUiThread(DispatchRunnable(settingsActivity, 2, defaultEventType))
                } else {
                    // The stored default type no longer exists, so the default is reset
                    AppDataStore.getConfig(settingsActivity).prefs.edit().putLong("default_event_type_id", -1).apply()
                    settingsActivity.updateDefaultEventTypeText()
                }
                unit
            }
        }
    }
}
