package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.WidgetMonthlyConfigureActivity

/** The monthly widget's colour picks: kind 0 sets the background colour, any other kind the text colour. A cancelled pick changes nothing. */
class MonthlyColorCallback(
    val activity: WidgetMonthlyConfigureActivity,
    val kind: Int,
) : (Boolean, Int) -> Unit {

    override fun invoke(success: Boolean, color: Int) {
        if (!success) return
        if (kind == 0) {
            activity.bgColorWithoutTransparency = color
            activity.updateBackground()
        } else {
            activity.mTextColor = color
            activity.updateTextColor()
        }
    }
}
