/*
 * Handles single-value results from settings dialogs, permission requests and pickers, with each
 * kind casting the argument to its own type. Several kinds hand new instances of this class or of
 * SettingsFunction0 to later steps, so one user action flows through a chain. Kind 5 asks for
 * permission 7 with kind 4, kind 4 asks for notification permission with kind 3, and kind 3
 * enables sync. In the same way, kind 10 opens a browser whose chosen path comes back to kind 9,
 * and the last kind routes its path to kind 1. Every branch returns Unit.
 */
package app.ui.callbacks

import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.TextView
import android.widget.Toast
import ads.NativeAdHolder as NativeAdViews
import dialogs.SettingsHelper
import app.calendar.prompt.SelectionClickListener
import app.common.ComparisonUtils
import app.dialog.DocumentBrowseState
import app.events.MultiPurposeHolder
import app.helpers.AppDataStore
import app.models.EventType
import prefs.AdsUtils
import app.ui.callbacks2.BackupResult as TaskResult
import app.theme.ThemeColors
import app.types.Dispatcher
import app.ui.ComponentHolder
import app.utils.AppUtils
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import com.example.base_module.views.MyTextView
import kotlin.jvm.internal.Lambda
import org.joda.time.DateTime

/** Single-argument settings callbacks; [kind] selects which one runs. */
class SettingsFunction1(val activity: SettingsActivity, val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(data: Any?): Any {

        val settingsActivity: SettingsActivity = activity
        val p1: Any? = data
        val unit = Unit
        return when (kind) {
            0 -> {
                val taskResult = p1 as TaskResult
                // Ordinals 1 and 2 each have their own message; ordinal 0 and any later ordinal
                // share the third.
                val messageId = when (taskResult.ordinal) {
                    1 -> 2131952321
                    2 -> 2131952320
                    else -> 2131952319
                }

                ComparisonUtils.toast(settingsActivity, messageId, Toast.LENGTH_SHORT)
                unit
            }

            1 -> {
                AppUtils.handleSelectedPath(settingsActivity, p1 as String, BooleanCallbackLambda.ignoreSecond)
                unit
            }

            2 -> {
                p1 as NativeAdViews
                // Only the native ad's action button is restyled, with a drawable background and a
                // fixed text color.
                val background: Drawable? = com.google.android.gms.internal.play_billing.B_2.g(settingsActivity, 2131230862)
                val actionButton = p1.actionButton
                actionButton.background = background
                actionButton.setTextColor(settingsActivity.getColor(2131100993))

                unit
            }

            3 -> {
                val granted = p1 as Boolean
                // When permission is denied, a dialog is shown whose action is SettingsFunction0
                // kind 3, which opens the system app settings.
                if (granted) {
                    settingsActivity.enableSync(true)
                } else {
                    val confirmCallback = SettingsFunction0(settingsActivity, 3)
                    MultiPurposeHolder(settingsActivity, 2131951836, confirmCallback)
                }

                unit
            }

            4 -> {
                val granted = p1 as Boolean
                if (granted) {
                    settingsActivity.handleNotificationPermission(SettingsFunction1(settingsActivity, 3))
                } else {
                    showPermissionDeniedDialog(settingsActivity)
                }

                unit
            }

            5 -> {
                val granted = p1 as Boolean
                if (granted) {
                    settingsActivity.handlePermission(7, SettingsFunction1(settingsActivity, 4))
                } else {
                    showPermissionDeniedDialog(settingsActivity)
                }

                unit
            }

            6 -> {
                // The value arrives in seconds and is stored in minutes using integer division:
                // 5400 becomes 90, and 90 becomes 1, dropping the leftover 30 seconds.
                val durationMinutes = (p1 as Number).toInt() / 60
                AdsUtils.putInt(AppDataStore.getConfig(settingsActivity).prefs, "default_duration", durationMinutes)
                settingsActivity.updateDefaultDurationText()
                unit
            }

            7 -> {
                val eventType = p1 as EventType
                val config = AppDataStore.getConfig(settingsActivity)
                // A type without an id throws here, before any preference is written.
                val eventTypeId: Long = eventType.id!!
                config.prefs.edit().putLong("default_event_type_id", eventTypeId).apply()
                settingsActivity.updateDefaultEventTypeText()
                unit
            }

            8 -> {
                val which = p1 as Int
                // -1 and -2 are stored as they are, any other choice asks for a custom time
                if (which == -1 || which == -2) {
                    AdsUtils.putInt(AppDataStore.getConfig(settingsActivity).prefs, "default_start_time", which)
                    settingsActivity.updateDefaultStartTimeText()
                } else {
                    // The picker starts at the current hour and minute and follows the configured
                    // 24-hour setting; TimeSetListener kind 0 receives the chosen time.
                    val listener = TimeSetListener(settingsActivity, 0)
                    val now = DateTime.now()
                    TimePickerDialog(settingsActivity, ThemeColors.getTimePickerTheme(settingsActivity), listener, now.getHourOfDay(), now.getMinuteOfHour(), AppDataStore.getConfig(settingsActivity).use24HourFormat).show()
                }

                unit
            }

            9 -> {
                val path = p1 as String
                // Work on the chosen path runs on a background thread through CalendarTask kind 3.
                Dispatcher.ensureBackgroundThread(CalendarTask(settingsActivity, 3, path))
                unit
            }

            10 -> {
                val importAction = p1 as Boolean
                // A false flag does nothing; true opens a document browser whose chosen path is
                // passed to kind 9.
                if (importAction) {
                    val activity: SettingsActivity = settingsActivity
                    DocumentBrowseState(activity, null, false, SettingsFunction1(activity, 9), 510)
                }

                unit
            }

            11 -> {
                val delay = (p1 as Number).toInt()
                // The delay is stored in minutes, then read back with a default of 10 and
                // multiplied by 60 for display, so the label shows the truncated value. For
                // example, 600 seconds stores 10 and shows 600, while 90 stores 1 and shows 60.
                AdsUtils.putInt(AppDataStore.getConfig(settingsActivity).prefs, "snooze_delay", delay / 60)
                settingsActivity.binding.snoozeDelayText.text =
                    ComparisonUtils.formatSeconds(settingsActivity, AppDataStore.getConfig(settingsActivity).prefs.getInt("snooze_delay", 10) * 60)
                unit
            }

            12 -> {
                @Suppress("UNCHECKED_CAST")
                AppDataStore.getConfig(settingsActivity).updateSelectedIds(p1 as HashSet<String>)
                unit
            }

            13 -> {
                val exportAction = p1 as Boolean
                if (exportAction) {
                    // The last export path falls back to an empty string and is handed to
                    // ComponentHolder together with ExportFileCallback kind 1.
                    val path = AppDataStore.getConfig(settingsActivity).prefs.getString("last_export_path", "")!!
                    ComponentHolder(settingsActivity, path, false, ExportFileCallback(settingsActivity, 1))
                }

                unit
            }

            14 -> {
                val successCallback = p1 as Boolean
                if (successCallback) {
                    SettingsHelper.hideKeyboard(settingsActivity)
                    // Requests any openable document of type text/calendar; the result returns to
                    // the activity under importRequestCode.
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        setType("text/calendar")
                    }

                    // A missing picker app gets its own long toast, and any other failure goes to
                    // the generic error toast.
                    try {
                        settingsActivity.startActivityForResult(intent, settingsActivity.importRequestCode)
                    } catch (e: ActivityNotFoundException) {
                        ComparisonUtils.toast(settingsActivity, 2131953370, Toast.LENGTH_LONG)
                    } catch (e: Exception) {
                        ComparisonUtils.showErrorToast(settingsActivity, e)
                    }
                } else {
                    // When the flag is false, the dialog offers SettingsFunction0 kind 8, which
                    // opens the system app settings.
                    val failureCallback = SettingsFunction0(settingsActivity, 8)
                    MultiPurposeHolder(settingsActivity, 2131951840, failureCallback)
                }

                unit
            }

            else -> {
                val backupAction = p1 as Boolean
                if (backupAction) {
                    val activity: SettingsActivity = settingsActivity
                    // The path chosen in this browser goes to kind 1, which passes it to
                    // AppUtils.handleSelectedPath.
                    DocumentBrowseState(activity, null, false, SettingsFunction1(activity, 1), 510)
                }

                unit
            }
        }
    }

    /**
     * Shows the shared denial message for kinds 4 and 5. The root of the inflated layout is itself
     * the MyTextView that holds the message. SelectionClickListener kind 14 is attached through
     * builder.k before the view and builder go to setupDialog.
     */
    private fun showPermissionDeniedDialog(settingsActivity: SettingsActivity) {
        val message = settingsActivity.getString(2131952861)
        val view = settingsActivity.layoutInflater.inflate(2131558535, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val messageView: TextView = view as MyTextView
        messageView.text = message
        val builder = SettingsHelper.getAlertDialogBuilder(settingsActivity)
        builder.j(2131952060, null)
        builder.k(2131952466, SelectionClickListener(settingsActivity, 14))
        SettingsHelper.setupDialog(settingsActivity, messageView, builder, 0, null, false, null, 60)
    }
}
