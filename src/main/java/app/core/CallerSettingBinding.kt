/*
 * Inflates activity_caller_setting without a parent and looks up each view once, by id, as the
 * properties initialise in declaration order. Screens read the switches, holders and labels
 * directly, and the row icons come wrapped in the nested Icon class. Every id must exist in the
 * layout, because a null lookup fails its non-null property check while the binding is being
 * built.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.example.base_module.views.MyAppCompatSwitch
import com.example.demoapp.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Views of the caller settings screen (activity_caller_setting).
 */
class CallerSettingBinding(val rootView: CoordinatorLayout) {
    /**
     * A row icon; root is the icon itself.
     */
    class Icon(val root: ImageView)

    /**
     * The same object as rootView, under a second name.
     */
    val coordinatorRoot: CoordinatorLayout = rootView
    val settingsToolbar: MaterialToolbar = rootView.findViewById(R.id.settings_toolbar)
    val settingsScrollView: NestedScrollView = rootView.findViewById(R.id.settings_scroll_view)
    val callerSettingsHolder: LinearLayout = rootView.findViewById(R.id.caller_settings_holder)
    val settingsCallInformationLabel: TextView = rootView.findViewById(R.id.settings_call_information_label)
    val settingsCallInformationHolder: RelativeLayout = rootView.findViewById(R.id.settings_call_information_holder)
    val callInformationSwitch: MyAppCompatSwitch = rootView.findViewById(R.id.call_information_switch)
    val settingsRemindersLabel: TextView = rootView.findViewById(R.id.settings_reminders_label)
    val settingsMissedCallHolder: RelativeLayout = rootView.findViewById(R.id.settings_missed_call_holder)
    /**
     * Wraps the ImageView in Icon, whose root is the icon itself; only the missed-call,
     * completed-call and no-answer rows get one.
     */
    val missedCallIcon = Icon(rootView.findViewById(R.id.missed_call_icon))
    val missedCallSwitch: MyAppCompatSwitch = rootView.findViewById(R.id.missed_call_switch)
    val settingsCompletedCallHolder: RelativeLayout = rootView.findViewById(R.id.settings_completed_call_holder)
    val completedCallIcon = Icon(rootView.findViewById(R.id.completed_call_icon))
    val completedCallSwitch: MyAppCompatSwitch = rootView.findViewById(R.id.completed_call_switch)
    val settingsNoAnswerHolder: RelativeLayout = rootView.findViewById(R.id.settings_no_answer_holder)
    val noAnswerIcon = Icon(rootView.findViewById(R.id.no_answer_icon))
    val noAnswerSwitch: MyAppCompatSwitch = rootView.findViewById(R.id.no_answer_switch)
    /**
     * The unknown-caller row has a holder and a switch but no Icon.
     */
    val settingsUnknownCallerHolder: RelativeLayout = rootView.findViewById(R.id.settings_unknown_caller_holder)
    val unknownCallerSwitch: MyAppCompatSwitch = rootView.findViewById(R.id.unknown_caller_switch)
    val settingsReminderHolder: RelativeLayout = rootView.findViewById(R.id.settings_reminder_holder)
    /**
     * The reminder row exposes its text view, unlike the other rows, whose labels aren't bound.
     */
    val reminderTextView: TextView = rootView.findViewById(R.id.reminder_text_view)
    val reminderSwitch: MyAppCompatSwitch = rootView.findViewById(R.id.reminder_switch)

    companion object {
        // Passing null as the parent means the root's layout_ attributes are ignored, and the cast
        // needs the layout's root to be a CoordinatorLayout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CallerSettingBinding =
            CallerSettingBinding(inflater.inflate(R.layout.activity_caller_setting, null, false) as CoordinatorLayout)
    }
}
