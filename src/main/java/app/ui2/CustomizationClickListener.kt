/*
 * Opens the color picker for the clicked control, chosen by kind, and wires each picker to the
 * callback kind that stores its result. Kinds 1 and 2 edit the primary and secondary colors. Kind
 * 3 opens a prompt dialog for the theme color, and kind 0 lists the screen's color map. Any other
 * kind edits the accent color.
 */
package app.ui2

import app.utils.ComparisonUtils
import android.view.View
import app.calendar.prompt.PromptDialog
import app.dialog.ColorDialog
import app.dialog.ColorListDialog
import com.example.base_module.activities.CustomizationActivity
import app.dialog.PickerItem as ColorItem

class CustomizationClickListener(val activity: CustomizationActivity, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (kind != 0) {
            if (kind == 1) {
                val activity = this.activity
                // CustomizationChangeCallback kind 3 falls into that class's else branch, which
                // stores the primary color.
                ColorDialog(
                    activity,
                    activity.getPrimaryColor(),
                    false,
                    CustomizationChangeCallback(
                        activity,
                        3
                    ),
                    28
                )
                return
            }
            if (kind == 2) {
                val activity = this.activity
                ColorDialog(
                    activity,
                    activity.getSecondaryColor(),
                    false,
                    CustomizationChangeCallback(
                        activity,
                        1
                    ),
                    28
                )
                return
            }
            if (kind != 3) {
                val activity = this.activity
                ColorDialog(
                    activity,
                    activity.getAccentColor(),
                    false,
                    CustomizationChangeCallback(
                        activity,
                        0
                    ),
                    28
                )
                return
            }
            val activity = this.activity
            val packageName: String = activity.getPackageName()
            // This is true only when the package name lacks the prefix checked here (compared
            // ignoring case) and the stored limit exceeds 50. For example, a limit of 51 under
            // another package closes the screen, while a limit of 50 opens the prompt.
            val shouldLimit =
                !packageName.startsWith("com.ralrazo.event.planner.reminder.", true) && ComparisonUtils.getSettings(
                    activity
                ).getLimit() > 50

            val onColorPicked =

                CustomizationChangeCallback(
                    activity,
                    2
                )

            if (shouldLimit) {
                activity.finish()
                return
            } else {
                // The dialog is kept on the activity, where the kind 2 change callback clears it
                // once a color is chosen or the pick is cancelled.
                activity.setPromptDialog(
                    PromptDialog(
                        activity,
                        activity.getThemeColor(),
                        activity.getBinding().customizationToolbar,
                        onColorPicked
                    )
                )
                return
            }
        }
        val activity = this.activity
        val mutableList = arrayListOf<ColorItem>()
        // Each color map entry becomes one list item, with its key converted to an Int as the
        // item's value and its label resource resolved to text.
        for (value in activity.getColorMap().entries) {
            mutableList.add(
                ColorItem(
                    value.key.toInt(),
                    activity.getString(value.value.label),
                    null,
                    12
                )
            )
        }
        // The current selection is passed in as the preselected item, and
        // CustomizationStateCallback kind 1 applies the choice.
        ColorListDialog(
            activity,
            mutableList,
            activity.getSelectedColor(),
            false,
            null,
            CustomizationStateCallback(activity, 1),
            56
        )
    }

}
