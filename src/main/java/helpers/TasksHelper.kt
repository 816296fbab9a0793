package helpers

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EventListAdapter
import app.data.AppDataStore
import app.models.EventItem
import com.ralrazo.event.planner.reminder.activities.TaskActivity

/** The tasks list: items are the tasks (MultiActionListener's last kind sets them); refresh shows them, a tap opens the task. */
class TasksHelper(val activity: Activity, val list: RecyclerView) {
    var items: ArrayList<*> = ArrayList<Any?>()

    fun refresh(animate: Boolean) {
        val rows = AppDataStore.getEventListItems(activity, items, true, false)
        list.adapter = EventListAdapter(activity, rows, true, this, list) { item ->
            if (item is EventItem) {
                activity.startActivity(Intent(activity, TaskActivity::class.java).putExtra("event_id", item.id).putExtra("event_occurrence_ts", item.startTs))
            }
        }
        if (animate) list.scheduleLayoutAnimation()
    }
}
