/*
 * Receives a (success, color) result for the widget list settings. Kind 0 stores the color as the
 * button background color and any other kind stores it as the text color, each followed by the
 * matching update call. A false success changes nothing.
 */
package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.WidgetListConfigureActivity

class WidgetListBoolIntCallback(
    val activity: WidgetListConfigureActivity,
    val kind: Int,
) : (Boolean, Int) -> Unit {

    override fun invoke(success: Boolean, color: Int) {
        when (kind) {
            0 -> {
                if (success) {
                    activity.mButtonBackgroundColor = color
                    activity.updateButtonBgColor()
                }
            }
            else -> {
                if (success) {
                    activity.mTextColor = color
                    activity.applyTextColor()
                }
            }
        }
    }
}
