/*
 * Handles every click on the settings screen through one class, choosing what to do by the action
 * code given at construction. Most branches read current values from AppDataStore.getConfig or its
 * raw prefs, then open a dialog whose result goes to a callback object tagged with its own code,
 * such as SettingsFunction1, SettingsFunction0 or ExportFileCallback. Other branches start another
 * activity or change a setting through the activity. File and calendar branches first check
 * Dispatcher.isScopedStorage() or the current setting, and otherwise go through
 * settings.handlePermission, which carries the follow-up callback. The customisation branches
 * share the activity's isFromCustomization flag and customizationDialog state.
 */
package app.ui.callbacks

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.analytics.FirebaseEventLogger
import app.common.ComparisonUtils
import app.calendar.prompt.EventTypePickerDialog
import app.calendar.prompt.MultiActionCallback
import app.core.MultiModeHolder
import app.data.AppDataStore
import app.dialog.RadioGroupDialog
import links.ExternalLinkUtils
import app.model.RadioItem
import network.NetworkUtils
import app.reminder.StorageActionHandler
import dialogs.SettingsHelper
import app.strings.StringMatcher
import strings.StringConcat as MessageFormatter
import app.types.Dispatcher
import app.ui.ComponentHolder
import app.ui1.UiHolder
import app.ui2.ActionLauncher
import app.ui2.ExportCallback
import app.utils.AppUtils
import extensions.ViewUtils
import dialogs.DurationPickerDialog as EventQuery
import app.widget.MultiSelectDialog
import app.binding.SettingsFragmentBinding
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.ManageEventTypesActivity
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import com.ralrazo.event.planner.reminder.activities.WidgetListConfigureActivity
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageActivity
import com.ralrazo.event.planner.reminder.receivers.AutomaticBackupReceiver
import com.example.base_module.activities.CustomizationActivity
import com.example.base_module.activities.SubscriptionActivity
import com.example.demoapp.caller.activity.CallerSettingActivity
import com.google.android.gms.internal.ads.je
import com.selrabex.common.utilities.ads.AdModuleController

/**
 * The action value selects the branch in onClick. Codes 0 to 26 each have their own branch, and
 * any other value opens the event-type filter dialog.
 */
class SettingsClickListener(
    val settings: SettingsActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Any stored start time other than -2 or -1 collapses to 0, so the initial value
                // is always one of the three item ids below. For example, a stored 540 gives 0.
                val defaultStartValue = when (val defaultStartTime: Int = AppDataStore.getConfig(settings).defaultStartTime) {
                    -2 -> -2
                    -1 -> -1
                    else -> 0
                }

                val items = arrayListOf(
                    RadioItem(-2, settings.getString(R.string.minus_2)),
                    RadioItem(-1, settings.getString(R.string.minus_1)),
                    RadioItem(0, settings.getString(R.string.zero))
                )
                // SettingsFunction1 with code 8 receives the choice. The dialog object is created
                // but not stored, and nothing else is called on it here.
                val listener = SettingsFunction1(settings, 8)
                RadioGroupDialog(settings, items, defaultStartValue, callback = listener)
            }

            1 -> {
                // Reads the raw "snooze_delay" pref with a default of 10, the same key and default
                // that action 17 exports.
                val lastDisplayedMinutes: Int = AppDataStore.getConfig(settings).prefs.getInt("snooze_delay", 10)
                val listener = SettingsFunction1(settings, 11)
                SettingsHelper.showPickMinutesDialog(
                    settings,
                    lastDisplayedMinutes,
                    true,
                    callback = listener
                )
            }

            2 -> {
                // Under scoped storage, the file dialog is seeded with the last export path, or
                // with an empty string if none is stored. Otherwise storage permission type 2 is
                // requested first, and SettingsFunction1 code 13 continues the flow.
                if (Dispatcher.isScopedStorage()) {
                    val lastExportPath: String = AppDataStore.getConfig(settings).prefs.getString(
                        "last_export_path",
                        ""
                    )!!
                    val listener = ExportFileCallback(settings, 0)
                    ComponentHolder(settings, lastExportPath, true, listener)
                } else {
                    settings.handlePermission(type = 2, callback = SettingsFunction1(settings, 13))
                }
            }

            3 -> {
                // Both flags are set to true before the dialog is shown. Action 22 shows the same
                // dialog with both set to false.
                settings.isFromCustomization = true
                settings.customizationDialog?.pending = true
                // Logs the click with "from" set to the settings label before the dialog appears.
                FirebaseEventLogger.helper.o().logEventForCustomiseClicks(
                    Bundle().apply { putString("from", settings.getString(R.string.settings)) },
                    settings.getString(R.string.app_customisations_clicked))
                settings.customizationDialog?.show()
            }

            4 -> {
                // Repackaged copies of the app get a warning once the app has been opened often enough
                if (!StringMatcher.contains(settings.packageName, "radnelac".reversed(), true) && ComparisonUtils.baseConfig(settings).appRunCount > 100) {
                    // The warning joins the fixed text, the medium_url string and the package
                    // name, in that order. ActionLauncher code 3 receives the dialog result. The
                    // check needs more than 100 runs, so at exactly 100 runs the customisation
                    // screen still opens.
                    val message = MessageFormatter.concat("You are using a fake version of the app. For your own safety download the original one from ", settings.getString(R.string.medium_url), settings.packageName, " Thanks")
                    StorageActionHandler(
                        activity = settings,
                        message = message,
                        positiveRes = R.string.no_thanks,
                        negativeRes = 0,
                        callback = ActionLauncher(
                            settings,
                            3
                        )
                    )
                } else {
                    // When no warning applies, the customisation screen opens with the launcher
                    // name passed as an extra.
                    settings.startActivity(
                        Intent(
                            settings.applicationContext,
                            CustomizationActivity::class.java
                        ).putExtra(
                            "app_launcher_name",
                            settings.getString(R.string.app_launcher_name)
                        )
                    )
                }
            }

            5 -> {
                // The stored "default_duration" is multiplied by 60 before it is passed, so a
                // stored 30 becomes 1800 and the default 0 stays 0. SettingsFunction1 code 6
                // receives the pick.
                EventQuery(
                    settings,
                    AppDataStore.getConfig(settings).prefs.getInt(
                        "default_duration",
                        0
                    ) * 60,
                    callback = SettingsFunction1(settings, 6)
                )
            }

            6 -> {
                // prepareForSharing runs before the share is started with the launcher name.
                SettingsHelper.prepareForSharing(settings)
                val appName =
                    settings.getString(R.string.app_launcher_name)
                AppUtils.shareApp(settings, appName)
            }

            7 -> {
                NetworkUtils.openAppPage(settings)
            }

            8 -> {
                // ServiceBridge.instance is created with 19 and false on the first click that
                // needs it, and later clicks reuse it. Its loaded configuration supplies the
                // privacy policy link opened below.
                if (ServiceBridge.instance == null) {
                    ServiceBridge.instance = ServiceBridge(19, false)
                }
                val privacyPolicy =
                    ServiceBridge.instance!!.loadConfiguration(settings)
                        .privacyPolicy
                ExternalLinkUtils.openUrl(settings, privacyPolicy, true)
            }

            9 -> {
                // If starting the view intent throws, for example because no app handles the
                // subscriptions link, the exception is caught and shown as a toast instead.
                try {
                    val uri =
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                    settings.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    ComparisonUtils.showToast(
                        settings,
                        settings.resources.getString(R.string.error_open_Subscription),
                        0
                    )
                }
            }

            10 -> {
                // SettingsFunction0 code 6 receives the result of this mode dialog.
                val callback = SettingsFunction0(settings, 6)
                MultiModeHolder(settings, callback = callback)
            }

            11 -> {
                // When auto backup is off, the same mode dialog opens with SettingsFunction0 code
                // 5, so switching it on goes through the dialog. When it is on, backups are
                // switched off directly.
                if (!AppDataStore.getConfig(settings).autoBackup) {
                    val listener = SettingsFunction0(settings, 5)
                    MultiModeHolder(settings, callback = listener)
                } else {
                    val alarmManager =
                        AppDataStore.getAlarmManager(settings)
                    // AlarmManager.cancel only removes an alarm whose PendingIntent matches this
                    // one. It must match on request code 10001 and an intent aimed at
                    // AutomaticBackupReceiver.
                    val pendingIntent = PendingIntent.getBroadcast(
                        settings,
                        10001,
                        Intent(settings, AutomaticBackupReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    alarmManager.cancel(pendingIntent)
                    // The alarm is cancelled before the stored setting is switched off.
                    settings.toggleAutomaticBackups(false)
                }
            }

            12 -> {
                if (Dispatcher.isScopedStorage()) {
                    // Asks the system for an openable plain-text file, and the result comes back
                    // to the activity under pickFileRequestCode. If no app can handle it, the
                    // no_app_found toast is shown. Any other exception shows an error toast.
                    val intent = Intent("android.intent.action.GET_CONTENT")
                    intent.addCategory("android.intent.category.OPENABLE")
                    intent.type = "text/plain"
                    try {
                        settings.startActivityForResult(intent, settings.pickFileRequestCode)
                    } catch (e: ActivityNotFoundException) {
                        ComparisonUtils.showToast(settings, R.string.no_app_found, 1)
                    } catch (e: Exception) {
                        ComparisonUtils.showErrorToast(settings, e)
                    }
                } else {
                    // Without scoped storage, permission type 1 is requested first, and
                    // SettingsFunction1 code 10 continues.
                    settings.handlePermission(1, callback = SettingsFunction1(settings, 10))
                }
            }

            13 -> {
                // Dismiss the overlay permission strip and keep it hidden
                val overlayStrip: LinearLayout = settings.binding.conOverlayPermissionStrip
                ViewUtils.hide(overlayStrip)
                // The strip is hidden on screen first, then the flag is stored under
                // "SHOW_STRIP_IN_SETTING".
                ComparisonUtils.setPreference(settings, "SHOW_STRIP_IN_SETTING", false)
            }

            14 -> {
                // SettingsFunction0 code 4 handles the answer. Here no_thanks is the positive
                // button and yes is the negative one.
                val listener = SettingsFunction0(settings, 4)
                StorageActionHandler(
                    activity = settings,
                    messageRes = R.string.download_from_play_store,
                    positiveRes = R.string.no_thanks,
                    negativeRes = R.string.yes,
                    callback = listener
                )
            }

            15 -> {
                settings.startActivity(Intent(settings, SubscriptionActivity::class.java))
            }

            16 -> {
                settings.startActivity(
                    Intent(
                        settings,
                        AppLanguageActivity::class.java
                    ).putExtra(
                        "is_from_splash",
                        false
                    )
                )
            }

            17 -> {
                // Builds a snapshot of theme, widget, reminder and calendar settings at click
                // time. A LinkedHashMap is used so keys keep this insertion order. Values read
                // straight from prefs use the defaults given here, for example 10 for
                // reminder_minutes, -1 for reminder_minutes_2 and _3, and 1440 for
                // display_past_events.
                val appSettings = LinkedHashMap<String, Any>()
                appSettings["is_using_shared_theme"] = AppDataStore.getConfig(settings).prefs.getBoolean(
                    "is_using_shared_theme",
                    false
                )
                appSettings["text_color"] = AppDataStore.getConfig(settings).textColor
                appSettings["background_color"] = AppDataStore.getConfig(settings).backgroundColor
                appSettings["primary_color_2"] = AppDataStore.getConfig(settings).primaryColor
                appSettings["accent_color"] = AppDataStore.getConfig(settings).accentColor
                appSettings["app_icon_color"] = AppDataStore.getConfig(settings).appIconColor
                appSettings["use_english"] = AppDataStore.getConfig(settings).prefs.getBoolean(
                    "use_english",
                    false
                )
                appSettings["was_use_english_toggled"] =
                    AppDataStore.getConfig(settings).prefs.getBoolean("was_use_english_toggled", false)
                appSettings["widget_bg_color"] = AppDataStore.getConfig(settings).widgetBgColor
                appSettings["widget_text_color"] = AppDataStore.getConfig(settings).widgetTextColor
                appSettings["week_numbers"] = AppDataStore.getConfig(settings).showWeekNumbers
                // "start_weekly_at" falls back to 7 when the pref was never written.
                appSettings["start_weekly_at"] = AppDataStore.getConfig(settings).prefs.getInt("start_weekly_at", 7)
                appSettings["show_midnight_spanning_events_at_top"] = AppDataStore.getConfig(settings).prefs.getBoolean("show_midnight_spanning_events_at_top", true)
                appSettings["allow_customise_day_count"] = AppDataStore.getConfig(settings).prefs.getBoolean("allow_customise_day_count", true)
                appSettings["start_week_with_current_day"] = AppDataStore.getConfig(settings).prefs.getBoolean("start_week_with_current_day", false)
                appSettings["vibrate"] = AppDataStore.getConfig(settings).vibrateOnReminder
                appSettings["reminder_minutes"] = AppDataStore.getConfig(settings).prefs.getInt(
                    "reminder_minutes",
                    10
                )
                appSettings["reminder_minutes_2"] = AppDataStore.getConfig(settings).prefs.getInt(
                    "reminder_minutes_2",
                    -1
                )
                appSettings["reminder_minutes_3"] = AppDataStore.getConfig(settings).prefs.getInt(
                    "reminder_minutes_3",
                    -1
                )
                appSettings["display_past_events"] = AppDataStore.getConfig(settings).prefs.getInt(
                    "display_past_events",
                    1440
                )
                appSettings["font_size"] = AppDataStore.getConfig(settings).fontSize
                appSettings["list_widget_view_to_open"] = AppDataStore.getConfig(settings).prefs.getInt(
                    "list_widget_view_to_open",
                    5
                )
                appSettings["reminder_audio_stream"] = AppDataStore.getConfig(settings).reminderAudioStream
                appSettings["display_description"] = AppDataStore.getConfig(settings).displayDescription
                appSettings["replace_description"] = AppDataStore.getConfig(settings).replaceDescription
                appSettings["show_grid"] = AppDataStore.getConfig(settings).prefs.getBoolean(
                    "show_grid",
                    false
                )
                appSettings["loop_reminders"] = AppDataStore.getConfig(settings).prefs.getBoolean(
                    "loop_reminders",
                    false
                )
                appSettings["dim_past_events"] = AppDataStore.getConfig(settings).dimPastEvents
                appSettings["dim_completed_tasks"] = AppDataStore.getConfig(settings).dimCompletedTasks
                appSettings["allow_changing_time_zones"] =
                    AppDataStore.getConfig(settings).prefs.getBoolean(
                        "allow_changing_time_zones",
                        false
                    )
                appSettings["use_previous_event_reminders"] =
                    AppDataStore.getConfig(settings).usePreviousEventReminders
                appSettings["default_reminder_1"] = AppDataStore.getConfig(settings).defaultReminder1
                appSettings["default_reminder_2"] = AppDataStore.getConfig(settings).defaultReminder2
                appSettings["default_reminder_3"] = AppDataStore.getConfig(settings).defaultReminder3
                appSettings["pull_to_refresh"] = AppDataStore.getConfig(settings).prefs.getBoolean(
                    "pull_to_refresh",
                    false
                )
                appSettings["default_start_time"] = AppDataStore.getConfig(settings).defaultStartTime
                appSettings["default_duration"] = AppDataStore.getConfig(settings).prefs.getInt(
                    "default_duration",
                    0
                )
                appSettings["use_same_snooze"] = AppDataStore.getConfig(settings).useSameSnooze
                appSettings["snooze_delay"] = AppDataStore.getConfig(settings).prefs.getInt(
                    "snooze_delay",
                    10
                )
                appSettings["use_24_hour_format"] = AppDataStore.getConfig(settings).use24HourFormat
                appSettings["first_day_of_week"] = AppDataStore.getConfig(settings).firstDayOfWeek
                appSettings["highlight_weekends"] = AppDataStore.getConfig(settings).highlightWeekends
                appSettings["highlight_weekends_color"] = AppDataStore.getConfig(settings).highlightWeekendsColor
                appSettings["allow_creating_tasks"] = AppDataStore.getConfig(settings).allowCreatingTasks

                // Under scoped storage, the map is stored on settingsToExport and the file dialog
                // is seeded with getExportSettingsFilename(), with MultiActionCallback code 2 as
                // its callback. Otherwise the map is handed directly to ExportCallback, behind
                // permission type 2.
                if (Dispatcher.isScopedStorage()) {
                    settings.settingsToExport = appSettings
                    val lastExportPath: String = settings.getExportSettingsFilename()
                    UiHolder(
                        settings,
                        lastExportPath,
                        true,
                        callback = MultiActionCallback(settings, 2)
                    )
                } else {
                    settings.handlePermission(
                        type = 2,
                        callback = ExportCallback(settings, appSettings, 1)
                    )
                }
            }

            18 -> {
                settings.startActivity(
                    Intent(
                        settings,
                        ManageEventTypesActivity::class.java
                    )
                )
            }

            19 -> {
                // The current default event type id is passed along with four positional boolean
                // flags. SettingsFunction1 code 7 receives the choice.
                val defaultCalendarId: Long = AppDataStore.getConfig(settings).defaultEventTypeId
                EventTypePickerDialog(
                    settings,
                    defaultCalendarId,
                    true,
                    false,
                    true,
                    false,
                    SettingsFunction1(settings, 7)
                )
            }

            20 -> {
                // Import follows the same scoped-storage split as export. It either calls
                // launchImportPicker with code 14, or requests permission type 1 with code 15.
                if (Dispatcher.isScopedStorage()) {
                    settings.launchImportPicker(callback = SettingsFunction1(settings, 14))
                } else {
                    settings.handlePermission(1, callback = SettingsFunction1(settings, 15))
                }
            }

            21 -> {
                // The per-app notification settings screen only exists from API 26, so on older
                // versions this click does nothing.
                if (Build.VERSION.SDK_INT >= 26) {
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", settings.packageName)
                    settings.startActivity(intent)
                }
            }

            22 -> {
                // Ads are told to skip the open ad before the dialog appears. Unlike action 3,
                // this branch logs both a cancelled event and a click from the icon label, then
                // shows the dialog with both flags set to false.
                AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()
                val helper = FirebaseEventLogger.helper
                FirebaseEventLogger.logEventFor(
                    helper.o(),
                    settings.getString(R.string.app_customisations_cancelled)
                )
                helper.o().logEventForCustomiseClicks(
                    Bundle().apply { putString("from", settings.getString(R.string.customise_icon)) },
                    settings.getString(R.string.app_customisations_clicked))
                settings.isFromCustomization = false
                settings.customizationDialog?.pending = false
                settings.customizationDialog?.show()
            }

            23 -> {
                // Clears the customisation flag and logs the cancelled event before opening the
                // caller settings screen.
                settings.isFromCustomization = false
                FirebaseEventLogger.logEventFor(
                    FirebaseEventLogger.helper.o(),
                    settings.getString(R.string.app_customisations_cancelled)
                )
                settings.startActivity(Intent(settings, CallerSettingActivity::class.java))
            }

            24 -> {
                // Calendar sync switches off at once. Switching it on first needs permission type
                // 8, after which SettingsFunction1 code 5 continues.
                if (AppDataStore.getConfig(settings).calendarSync) {
                    settings.toggleCalendarSync(false)
                } else {
                    settings.handlePermission(
                        type = 8,
                        callback = SettingsFunction1(settings, 5)
                    )
                }
            }

            25 -> {
                // Passes the activity, its binding and the stored savedSelection to
                // AdSessionHandler with code 3.
                val binding: SettingsFragmentBinding = settings.binding
                je(
                    settings,
                    AdSessionHandler(
                        settings,
                        binding,
                        AppDataStore.getConfig(settings).savedSelection,
                        3
                    )
                )
            }

            26 -> {
                // Opens the widget configuration screen with "is_customizing_colors" set to true.
                settings.startActivity(
                    Intent(settings, WidgetListConfigureActivity::class.java).putExtra(
                        "is_customizing_colors",
                        true
                    )
                )
            }

            else -> {
                // Any action code not listed above, including a negative one, lands here. It opens
                // the multi-select dialog over the stored filtered event types, and
                // SettingsFunction1 code 12 handles the result.
                MultiSelectDialog(
                    settings,
                    AppDataStore.getConfig(settings).filteredEventTypes,
                    SettingsFunction1(settings, 12)
                )
            }
        }
    }
}
