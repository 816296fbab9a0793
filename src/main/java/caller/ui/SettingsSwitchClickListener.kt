/*
 * Handles clicks on the caller settings switches, with the index picking which switch was touched.
 * Index 0 enables call type 0 directly. Indices 1 to 4 each read a stored flag. When the flag is
 * true, the activity's options dialog opens for that same number; when it is false, the flag is
 * stored as true and the matching switch is checked. Any other index flips the reminder flag and
 * sets the reminder switch to the new value.
 */
package caller.ui

import android.view.View
import app.utils.ComparisonUtils
import com.example.base_module.views.MyAppCompatSwitch
import com.example.demoapp.caller.activity.CallerSettingActivity

class SettingsSwitchClickListener(
    private val activity: CallerSettingActivity,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                activity.setCallTypeEnabled(0, true)
            }

            1 -> {
                // The number passed to showOptionsDialog equals the case index, so cases 1 to 4
                // open dialogs 1 to 4. The else branch stores true before checking the switch, so
                // the stored flag and the switch agree.
                if (ComparisonUtils.getBoolean(activity, "isMissCall", true)) {
                    activity.showOptionsDialog(1)
                } else {
                    ComparisonUtils.storeBoolean(activity, "isMissCall", true)
                    (activity.binding.missedCallSwitch as MyAppCompatSwitch).isChecked = true
                }
            }

            2 -> {
                if (ComparisonUtils.getBoolean(activity, "isCompletedCall", true)) {
                    activity.showOptionsDialog(2)
                } else {
                    ComparisonUtils.storeBoolean(activity, "isCompletedCall", true)
                    (activity.binding.completedCallSwitch as MyAppCompatSwitch).isChecked = true
                }
            }

            3 -> {
                if (ComparisonUtils.getBoolean(activity, "isNoAnswerCall", true)) {
                    activity.showOptionsDialog(3)
                } else {
                    ComparisonUtils.storeBoolean(activity, "isNoAnswerCall", true)
                    (activity.binding.noAnswerSwitch as MyAppCompatSwitch).isChecked = true
                }
            }

            4 -> {
                if (ComparisonUtils.getBoolean(activity, "isUnKnownCall", true)) {
                    activity.showOptionsDialog(4)
                } else {
                    ComparisonUtils.storeBoolean(activity, "isUnKnownCall", true)
                    (activity.binding.unknownCallerSwitch as MyAppCompatSwitch).isChecked = true
                }
            }

            else -> {
                // Unlike cases 1 to 4, the reminder is toggled in place with no dialog: a true
                // flag becomes false and unchecks the switch, and otherwise it becomes true and
                // checks it.
                if (ComparisonUtils.getBoolean(activity, "isNotificationForReminder", true)) {
                    ComparisonUtils.storeBoolean(activity, "isNotificationForReminder", false)
                    (activity.binding.reminderSwitch as MyAppCompatSwitch).isChecked = false
                } else {
                    ComparisonUtils.storeBoolean(activity, "isNotificationForReminder", true)
                    (activity.binding.reminderSwitch as MyAppCompatSwitch).isChecked = true
                }
            }
        }
    }
}
