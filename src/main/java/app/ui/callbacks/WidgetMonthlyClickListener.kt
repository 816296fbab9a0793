/*
 * Handles clicks on the monthly widget settings screen. Kind 0 saves the current text and
 * background colors to the app config, broadcasts APPWIDGET_UPDATE to the widget provider for this
 * widget id, then returns RESULT_OK carrying that id and finishes. Kind 1 opens a color picker on
 * the background color and any other kind opens one on the text color, each reporting through
 * MonthlyColorCallback with a matching kind.
 */
package app.ui.callbacks

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import app.dialog.ColorPickerDialog
import app.prefs.AppDataStore
import com.ralrazo.event.planner.reminder.activities.WidgetMonthlyConfigureActivity
import com.ralrazo.event.planner.reminder.helpers.MyWidgetMonthlyProvider

class WidgetMonthlyClickListener(
    val activity: WidgetMonthlyConfigureActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(source: View) {
        when (kind) {
            0 -> {
                val prefs = AppDataStore.getConfig(activity)
                prefs.widgetTextColor = activity.mTextColor
                prefs.widgetBgColor = activity.mBgColor
                val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, activity, MyWidgetMonthlyProvider::class.java)
                // Only this widget's id is put in the update broadcast, so other placed instances
                // are not asked to refresh.
                val widgetIds = intArrayOf(activity.mWidgetId)
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                activity.sendBroadcast(updateIntent)
                val resultIntent = Intent()
                resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.mWidgetId)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            1 -> {
                ColorPickerDialog(activity, activity.mBgColor, false, MonthlyColorCallback(activity, 0), 28)
            }
            else -> {
                ColorPickerDialog(activity, activity.mTextColor, false, MonthlyColorCallback(activity, 1), 28)
            }
        }
    }
}
