/*
 * Extension properties that give the settings screen's callbacks typed views from the binding.
 * Each getter runs findViewById on every read and caches nothing, so a caller that uses one view
 * often may keep it in a local.
 */
package app.ui.callbacks

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.SettingsFragmentBinding
import com.ralrazo.event.planner.reminder.R

// The settings screen's views that its callbacks name, found under the binding's root (layout activity_settings).

val SettingsFragmentBinding.conOverlayPermissionStrip: LinearLayout
    get() = c().findViewById(R.id.con_overlay_permission_strip)

val SettingsFragmentBinding.flNative: FrameLayout
    get() = c().findViewById(R.id.fl_native)

val SettingsFragmentBinding.snoozeDelayText: TextView
    get() = c().findViewById(R.id.snooze_delay_text)

val SettingsFragmentBinding.defaultEventTypeValue: TextView
    get() = c().findViewById(R.id.default_event_type_value)

val SettingsFragmentBinding.displayPastEventsValue: TextView
    get() = c().findViewById(R.id.display_past_events_value)

/**
 * Typed only as View, so callers get just View members such as visibility and click listeners.
 */
val SettingsFragmentBinding.settingsManageQuickFilterEventTypesHolder: View
    get() = c().findViewById(R.id.settings_manage_quick_filter_event_types_holder)
