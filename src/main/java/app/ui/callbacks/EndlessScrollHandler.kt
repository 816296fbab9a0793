package app.ui.callbacks

import com.example.base_module.views.MyRecyclerView
import com.ralrazo.event.planner.reminder.activities.MainActivity

/**
 * The search results' endless scroll (kind 0): at the top the period before is fetched, at the
 * bottom the period after.
 */
class EndlessScrollHandler(val activity: MainActivity, val kind: Int) : MyRecyclerView.EndlessScrollListener {
    override fun updateTop() = activity.fetchPreviousPeriod()

    override fun updateBottom() = activity.fetchNextPeriod()
}
