package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.TaskActivity

/**
 * A step posted to the UI thread once a task editor's background work is done; kind 2 (an
 * occurrence or the task deleted) closes the editor.
 */
class TaskUiUpdate(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as TaskActivity).finish()
    }
}
