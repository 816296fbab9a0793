/*
 * Wires the settings rows to numbered actions and refills their values from the stored config
 * whenever the screen resumes. onCreate sets the layout, builds the binding from it and registers
 * the two result launchers that the shared PermissionDialog uses. It then attaches listeners from
 * ROW_ACTIONS, plus a few rows handled inline. Reads and writes go through AppDataStore's config
 * and its SharedPreferences. Exporting and importing settings, and importing events, come back
 * through onActivityResult by request code, with the file work moved to a background thread.
 */
package com.ralrazo.event.planner.reminder.activities

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.binding.SettingsFragmentBinding
import app.calendar.prompt.ImportEventsDialog
import app.calendar.prompt.PermissionDialog
import app.common.ComparisonUtils
import app.data.AppDataStore
import app.types.Dispatcher
import app.types.PointerStyle
import app.ui.callbacks.BooleanCallbackLambda
import app.ui.callbacks.DelayedRefreshBase
import app.ui.callbacks.DispatchRunnable
import app.ui.callbacks.MultiActionCallback
import app.ui.callbacks.MultiClickListener
import app.model.RadioItem
import app.ui.callbacks.SettingsCallback
import app.ui.callbacks.SettingsClickListener
import app.ui.callbacks.SettingsFunction0
import app.ui.callbacks.TaggedDelegate
import app.utils.openAboutUs
import com.example.base_module.views.MyAppCompatSwitch
import com.example.base_module.views.MyImageView
import com.example.base_module.views.MyTextView
import com.google.android.material.appbar.MaterialToolbar
import com.ralrazo.event.planner.reminder.R
import dialogs.DurationPickerDialog
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The settings screen: each row's holder is a SettingsClickListener with its action, the callbacks
 * it starts read and change the screen through the members below. Its export dialog is
 * ComponentHolder's kind 1.
 */
class SettingsActivity : DelayedRefreshBase() {
    /**
     * Set in onCreate right after setContentView. The font size listener receives it, so it must
     * exist before the listeners are attached.
     */
    lateinit var binding: SettingsFragmentBinding

    /** Whether the after-call permission request was started by a tap (else it showed by itself). */
    var isUserInitiated = false
    var isFromCustomization = false

    /** The after-call permission dialog: it asks for phone state and overlay, and takes their results. */
    var customizationDialog: PermissionDialog? = null
    var permissionHandler: PermissionDialog? = null

    /** The settings an export writes once the file to write them to is chosen. */
    var settingsToExport: LinkedHashMap<String, Any> = LinkedHashMap()
    /**
     * The request codes onActivityResult switches on: this one imports settings, the next imports
     * events, and the last exports settings.
     */
    val pickFileRequestCode = 1004
    val importRequestCode = 1005
    val exportSettingsRequestCode = 1006

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // bindViews looks views up by ID, so it only works after setContentView has inflated the
        // layout.
        binding = bindViews()
        setupToolbar(findViewById(R.id.settings_toolbar), PointerStyle.Arrow, titleResId = R.string.settings)

        // Launchers have to be registered before the activity reaches STARTED, which is why this
        // happens in onCreate. SettingsCallback kind 0 receives the map of each permission to
        // whether it was granted.
        @Suppress("UNCHECKED_CAST")
        val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            SettingsCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>
        )
        // SettingsCallback kind 1 receives the result of the activity this launcher starts.
        @Suppress("UNCHECKED_CAST")
        val overlayLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsCallback(this, 1) as ActivityResultCallback<ActivityResult>
        )
        // The casts to ActivityResultLauncher<Any?> are unchecked and vanish under erasure. The
        // dialog must still launch the first launcher with a String array and the second with an
        // Intent, or the contract fails at run time.
        @Suppress("UNCHECKED_CAST")
        customizationDialog = PermissionDialog(
            this,
            permissionLauncher as ActivityResultLauncher<Any?>,
            overlayLauncher as ActivityResultLauncher<Any?>,
            null
        )
        // Both fields hold the same dialog instance.
        permissionHandler = customizationDialog

        // Each pair's number is the action SettingsClickListener dispatches on. The same list's
        // order decides which holder bindViews puts in each binding slot.
        for ((id, action) in ROW_ACTIONS) {
            findViewById<View>(id).setOnClickListener(SettingsClickListener(this, action))
        }
        // The overlay strip and its close button take actions 3 and 13 outside ROW_ACTIONS, so
        // bindViews never hands them out as rows.
        findViewById<View>(R.id.con_overlay_permission_strip).setOnClickListener(SettingsClickListener(this, 3))
        findViewById<View>(R.id.overlay_permission_strip_close).setOnClickListener(SettingsClickListener(this, 13))
        // Each RadioItem's ID is its index in FONT_SIZES, the same 0 to 3 scale that
        // updateFontSizeText reads back.
        findViewById<View>(R.id.settings_font_size_holder).setOnClickListener(
            MultiClickListener(this, ArrayList(FONT_SIZES.mapIndexed { size, label -> RadioItem(size, getString(label)) }), binding, 2)
        )
        findViewById<View>(R.id.settings_display_past_events_holder).setOnClickListener {
            // Stored in minutes, with 1440 as the default. The picker takes seconds, so 1440
            // becomes 86400.
            val minutes = AppDataStore.getConfig(this).prefs.getInt("display_past_events", 1440)
            DurationPickerDialog(this, minutes * 60, MultiActionCallback(Ref.IntRef(), 4, this))
        }
        findViewById<View>(R.id.settings_allow_changing_time_zones_holder).setOnClickListener {
            // Reads the stored flag, inverts it, stores it and mirrors it on the switch. apply
            // updates the in-memory preferences at once, so a following refreshSettingItems
            // already sees the new value.
            val allow = !AppDataStore.getConfig(this).prefs.getBoolean("allow_changing_time_zones", false)
            AppDataStore.getConfig(this).prefs.edit().putBoolean("allow_changing_time_zones", allow).apply()
            findViewById<MyAppCompatSwitch>(R.id.settings_allow_changing_time_zones).isChecked = allow
        }
        findViewById<View>(R.id.settings_about_holder).setOnClickListener { openAboutUs(getString(R.string.app_launcher_name)) }
    }

    override fun onResume() {
        super.onResume()
        // Rows are refilled on every resume, so values changed in screens or dialogs opened from
        // here show on return.
        refreshSettingItems()
    }

    /** The binding over the layout's views; its slots that the screen has no view for hold detached views. */
    private fun bindViews(): SettingsFragmentBinding {
        // Yields the ROW_ACTIONS holders in list order. Each row() call takes the next one; once
        // the list is used up, it returns a new RelativeLayout that is not in the layout.
        val rows = ROW_ACTIONS.map { findViewById<RelativeLayout>(it.first) }.iterator()
        fun row() = if (rows.hasNext()) rows.next() else RelativeLayout(this)
        // Arguments are positional: a slot gets a real row holder only through the order of the
        // row() calls. Slots given freshly made views point at views that are never shown, so
        // writing to them changes nothing on screen. Reordering ROW_ACTIONS or these arguments
        // moves holders between slots.
        return SettingsFragmentBinding(
            findViewById(R.id.settings_coordinator), row(), findViewById(R.id.settings_holder), ConstraintLayout(this),
            row(), row(), findViewById(R.id.fl_native), FrameLayout(this), MyImageView(this), row(), row(), row(),
            findViewById(R.id.settings_caldav_sync), row(), findViewById(R.id.settings_enable_automatic_backups),
            row(), MyAppCompatSwitch(this), row(), TextView(this), TextView(this), MyAppCompatSwitch(this), row(),
            TaggedDelegate(0), MyAppCompatSwitch(this), row(), ConstraintLayout(this), MyImageView(this),
            MyTextView(this), TextView(this), ConstraintLayout(this), TextView(this), CoordinatorLayout(this), row(),
            findViewById(R.id.snooze_delay_text), row(), findViewById(R.id.default_event_type_value), row(),
            findViewById(R.id.default_start_time_value), row(), TaggedDelegate(0),
            findViewById(R.id.default_duration_value), row(), TaggedDelegate(0),
            findViewById(R.id.display_past_events_value), row(), TaggedDelegate(0), MyTextView(this), row(), row(),
            MyAppCompatSwitch(this), row(), MyAppCompatSwitch(this), row(), MyAppCompatSwitch(this), row(),
            MyTextView(this), row(), MyAppCompatSwitch(this), row(), row(), MyTextView(this), row(), TextView(this),
            MyAppCompatSwitch(this), MyImageView(this), row(), TaggedDelegate(0), row(),
            findViewById(R.id.con_overlay_permission_strip), MyAppCompatSwitch(this), row(), row(), MyTextView(this),
            row(), MyTextView(this), row(), MyAppCompatSwitch(this), row(), row(), TaggedDelegate(0), row(), row(),
            TaggedDelegate(0), row(), TaggedDelegate(0), MyAppCompatSwitch(this), row(), TextView(this),
            TextView(this), TextView(this), findViewById(R.id.settings_nested_scrollview), TextView(this),
            MyTextView(this), row(), TextView(this), MyAppCompatSwitch(this), row(), TaggedDelegate(0),
            MyAppCompatSwitch(this), row(), MyTextView(this), row(), TaggedDelegate(0), MyTextView(this), row(),
            MyAppCompatSwitch(this), row(), MyTextView(this), row(), TextView(this),
            findViewById(R.id.settings_toolbar), MyAppCompatSwitch(this), row(), MyAppCompatSwitch(this), row(),
            MyAppCompatSwitch(this), row(), MyAppCompatSwitch(this), row(), TextView(this), ConstraintLayout(this),
            TextView(this), AppCompatTextView(this), AppCompatTextView(this)
        )
    }

    /** Every row's value and switch from the stored settings. */
    fun refreshSettingItems() {
        // One config object serves the reads below; the update helpers fetch it themselves.
        val config = AppDataStore.getConfig(this)
        updateDefaultStartTimeText()
        updateDefaultDurationText()
        updateDefaultEventTypeText()
        updateFontSizeText()
        // snooze_delay is in minutes with a default of 10, so the default is passed on as 600
        // seconds.
        findViewById<TextView>(R.id.snooze_delay_text).text =
            AppDataStore.formatSeconds(this, config.prefs.getInt("snooze_delay", 10) * 60)
        val pastMinutes = config.prefs.getInt("display_past_events", 1440)
        // A stored 0 reads as never rather than as a zero duration.
        findViewById<TextView>(R.id.display_past_events_value).text =
            if (pastMinutes == 0) getString(R.string.never) else AppDataStore.formatSeconds(this, pastMinutes * 60)
        findViewById<MyAppCompatSwitch>(R.id.settings_allow_changing_time_zones).isChecked =
            config.prefs.getBoolean("allow_changing_time_zones", false)
        showAutomaticBackups(config.autoBackup)
        updateCalDAVRows(config.calendarSync)
        // The strip shows only while its stored flag (default true) holds and the overlay
        // permission is missing. Once the permission is granted, the strip hides on the next
        // resume whatever the flag says.
        val showStrip = config.prefs.getBoolean("SHOW_STRIP_IN_SETTING", true) && !Settings.canDrawOverlays(this)
        findViewById<View>(R.id.con_overlay_permission_strip).visibility = if (showStrip) View.VISIBLE else View.GONE
    }

    fun updateFontSizeText() {
        // Clamps to 0..3 so a stored value outside the list shows the nearest label: 7 shows extra
        // large and -1 shows small.
        val size = AppDataStore.getConfig(this).fontSize.coerceIn(0, FONT_SIZES.size - 1)
        findViewById<TextView>(R.id.font_size_value).setText(FONT_SIZES[size])
    }

    /** -2 and -1 are the current time and the next full hour; any other value is minutes after midnight. */
    fun updateDefaultStartTimeText() {
        val value = AppDataStore.getConfig(this).defaultStartTime
        // For 510 this prints 510/60 = 8 and 510%60 = 30, so the text is 08:30.
        findViewById<TextView>(R.id.default_start_time_value).text = when (value) {
            -2 -> getString(R.string.minus_2)
            -1 -> getString(R.string.minus_1)
            else -> String.format(Locale.getDefault(), "%02d:%02d", value / 60, value % 60)
        }
    }

    fun updateDefaultDurationText() {
        // Stored in minutes with a default of 0, and passed on as seconds.
        val minutes = AppDataStore.getConfig(this).prefs.getInt("default_duration", 0)
        findViewById<TextView>(R.id.default_duration_value).text = AppDataStore.formatSeconds(this, minutes * 60)
    }

    /** The default type's title is read off the main thread (SettingsFunction0's last kind); -1 is the last used type. */
    fun updateDefaultEventTypeText() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so callers on any thread may use this method.
        runOnUiThread {
            if (AppDataStore.getConfig(this).defaultEventTypeId == -1L) {
                findViewById<TextView>(R.id.default_event_type_value).setText(R.string.last_used_one)
            } else {
                Dispatcher.ensureBackgroundThread(SettingsFunction0(this, 9))
            }
        }
    }

    /** The synced calendars' row shows only while CalDAV sync is on. */
    fun updateCalDAVRows(enabled: Boolean) {
        findViewById<MyAppCompatSwitch>(R.id.settings_caldav_sync).isChecked = enabled
        // The switch and the manage-calendars row are kept in step with the same flag.
        findViewById<View>(R.id.settings_manage_synced_calendars_holder).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** Automatic backups on once their dialog saved (SettingsFunction0 kind 5, which then sets the alarm). */
    fun refreshSyncState(enable: Boolean) = toggleAutomaticBackups(enable)

    private fun showAutomaticBackups(enabled: Boolean) {
        findViewById<MyAppCompatSwitch>(R.id.settings_enable_automatic_backups).isChecked = enabled
        findViewById<View>(R.id.settings_manage_automatic_backups_holder).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** Turning sync on asks which calendars to sync; turning it off removes the synced calendars' events and types. */
    fun toggleCalendarSync(enable: Boolean) {
        if (enable) {
            enableSync(true)
        } else {
            // The flag is cleared and the rows hidden before background task kind 7 starts, so the
            // screen shows the change without waiting for the removal.
            AppDataStore.getConfig(this).calendarSync = false
            updateCalDAVRows(false)
            Dispatcher.ensureBackgroundThread(SettingsFunction0(this, 7))
        }
    }

    /** Called once the calendar permissions are granted: sync is on and the calendars are picked. */
    fun enableSync(enable: Boolean) {
        AppDataStore.getConfig(this).calendarSync = enable
        updateCalDAVRows(enable)
        // Fires the same action 25 as a tap on the synced calendars row, but with no view, so that
        // action must not rely on its view argument.
        if (enable) SettingsClickListener(this, 25).onClick(null)
    }

    /** Automatic backups on or off: the flag and the row; the alarm is set (AppDataStore.refreshCalendarData) or cancelled by the caller. */
    fun toggleAutomaticBackups(enable: Boolean) {
        AppDataStore.getConfig(this).autoBackup = enable
        // Only the stored flag and the rows change here; nothing is scheduled or cancelled.
        showAutomaticBackups(enable)
    }

    /** The events file picker opens at once: a document picker needs no storage permission. */
    fun launchImportPicker(callback: (Boolean) -> Any?) {
        // The callback runs synchronously on the caller's thread, always with true.
        callback(true)
    }

    fun getExportSettingsFilename(): String {
        // Locale.US keeps the timestamp digits ASCII. Spaces in the app name become underscores,
        // giving Name_settings_<timestamp>.txt.
        val date = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date())
        return "${getString(R.string.app_launcher_name).replace(" ", "_")}_settings_$date.txt"
    }

    /** Writes each setting as a key=value line. */
    fun exportSettings(outputStream: OutputStream, values: Map<String, Any>) {
        // use closes the writer, and with it the output stream, even when a write throws. Entries
        // go out in the map's iteration order; the caller passes a LinkedHashMap, so that is
        // insertion order.
        outputStream.bufferedWriter().use { writer ->
            for ((key, value) in values) {
                writer.write("$key=$value")
                writer.newLine()
            }
        }
    }

    /**
     * Reads the key=value lines of an exported settings file into the preferences, each value in
     * the type its key is exported with (the export's own map says which), then shows the result.
     */
    fun importSettings(inputStream: InputStream) {
        // When no export map is filled in, there are no type hints, and each value's type is
        // guessed from its text alone.
        val known = settingsToExport.ifEmpty { null }
        val configValues = LinkedHashMap<String, Any>()
        inputStream.bufferedReader().useLines { lines ->
            for (line in lines) {
                // Each line splits at its first '=': a=b=c gives key a and value b=c. Lines
                // without '=' or with an empty key are skipped, and a repeated key keeps its last
                // value.
                val separator = line.indexOf('=')
                if (separator <= 0) continue
                configValues[line.substring(0, separator).trim()] = line.substring(separator + 1).trim()
            }
        }
        val editor = AppDataStore.getConfig(this).prefs.edit()
        for ((key, raw) in configValues) {
            val text = raw.toString()
            val sample = known?.get(key)
            when {
                // A Boolean hint sends any text here. toBoolean is true only for "true" in any
                // letter case, so any other text stores false.
                sample is Boolean || text == "true" || text == "false" -> editor.putBoolean(key, text.toBoolean())
                // With a Long hint, text that is not a number stores nothing for that key.
                sample is Long -> text.toLongOrNull()?.let { editor.putLong(key, it) }
                // Without a hint, integer text becomes an Int: 1440 is stored with putInt, while
                // 3000000000 does not fit in an Int and is stored as a String.
                text.toIntOrNull() != null -> editor.putInt(key, text.toInt())
                else -> editor.putString(key, text)
            }
        }
        // apply commits every key in one edit and writes to disk in the background.
        editor.apply()
        // importSettings runs on a background thread, so the parsed map goes to DispatchRunnable
        // kind 1 on the UI thread.
        runOnUiThread(DispatchRunnable(configValues, 1, this))
    }

    /**
     * Results of activities started with the request codes above arrive here. The launchers
     * registered in onCreate deliver theirs to SettingsCallback instead.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, or one without a URI, does nothing.
        if (resultCode != RESULT_OK || uri == null) return
        try {
            when (requestCode) {
                pickFileRequestCode -> {
                    val input = contentResolver.openInputStream(uri) ?: return
                    // useLines in importSettings closes the stream once it has been read.
                    Dispatcher.ensureBackgroundThread { importSettings(input) }
                }
                importRequestCode -> {
                    // The picked calendar file is copied where the import dialog reads it from.
                    val input = contentResolver.openInputStream(uri) ?: return
                    Dispatcher.ensureBackgroundThread {
                        // Each import overwrites the same cache file.
                        val file = File(cacheDir, "import_events.ics")
                        input.use { source -> file.outputStream().use { source.copyTo(it) } }
                        // The dialog is a UI object, so it is created back on the UI thread.
                        runOnUiThread {
                            @Suppress("UNCHECKED_CAST")
                            ImportEventsDialog(this, file.absolutePath, BooleanCallbackLambda(4) as (String) -> Unit)
                        }
                    }
                }
                exportSettingsRequestCode -> {
                    val output = contentResolver.openOutputStream(uri) ?: return
                    // The map is copied here, on the UI thread, so later changes to
                    // settingsToExport do not reach this write.
                    val values = LinkedHashMap(settingsToExport)
                    Dispatcher.ensureBackgroundThread {
                        exportSettings(output, values)
                        ComparisonUtils.showToast(this, R.string.exporting_successful, 0)
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown on this thread, such as a failure to open a stream, land
            // here; the background tasks run later, outside this try.
            ComparisonUtils.showErrorToast(this, e)
        }
    }

    /**
     * FONT_SIZES indexes double as stored font size values and RadioItem IDs. ROW_ACTIONS serves
     * both onCreate's listeners and the slot order in bindViews, so its order matters.
     */
    companion object {
        /** The font sizes a settings radio list offers, by their stored values 0 to 3. */
        val FONT_SIZES = listOf(R.string.font_size_small, R.string.font_size_medium, R.string.font_size_large, R.string.font_size_extra_large)

        /** Each row's holder and the SettingsClickListener action its tap runs. */
        val ROW_ACTIONS = listOf(
            R.id.settings_customize_colors_holder to 4,
            R.id.settings_customize_app_icon_holder to 22,
            R.id.settings_language_holder to 16,
            R.id.settings_go_premium_holder to 15,
            R.id.settings_manage_event_types_holder to 18,
            R.id.settings_default_event_type_holder to 19,
            R.id.settings_default_start_time_holder to 0,
            R.id.settings_default_duration_holder to 5,
            R.id.settings_snooze_time_holder to 1,
            R.id.settings_manage_quick_filter_event_types_holder to 27,
            R.id.settings_caldav_sync_holder to 24,
            R.id.settings_manage_synced_calendars_holder to 25,
            R.id.settings_enable_automatic_backups_holder to 11,
            R.id.settings_manage_automatic_backups_holder to 10,
            R.id.settings_export_events_holder to 2,
            R.id.settings_import_events_holder to 20,
            R.id.settings_export_settings_holder to 17,
            R.id.settings_import_settings_holder to 12,
            R.id.settings_app_notifications_holder to 21,
            R.id.settings_caller_settings_holder to 23,
            R.id.settings_customize_widget_colors_holder to 26,
            R.id.settings_share_holder to 6,
            R.id.settings_rate_us_holder to 7,
            R.id.settings_privacy_policy_holder to 8,
            R.id.settings_manage_subscriptions_holder to 9,
        )
    }
}
