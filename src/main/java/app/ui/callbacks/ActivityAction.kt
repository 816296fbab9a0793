package app.ui.callbacks

import android.widget.Toast
import app.common.ComparisonUtils
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity

/**
 * The end of adding contact events on the main screen, given how many were added: [kind] 14 for
 * anniversaries, 17 for birthdays. Tells the count (or that none was found) and redraws the views.
 */
class ActivityAction(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(added: Any?) {
        val count = (added as Number).toInt()
        val birthdays = kind == 17
        val text = when {
            count > 0 -> activity.getString(if (birthdays) R.string.birthdays_added else R.string.anniversaries_added, count)
            else -> activity.getString(if (birthdays) R.string.no_birthdays else R.string.no_anniversaries)
        }
        activity.runOnUiThread {
            ComparisonUtils.showToast(activity, text, Toast.LENGTH_SHORT)
            activity.refreshViews()
        }
    }
}
