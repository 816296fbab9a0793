/*
 * Inflates the task editor layout and looks each of its views up by id once, in the constructor,
 * so later use needs no lookups; c() returns the ScrollView root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.example.base_module.views.MyTextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ralrazo.event.planner.reminder.R

/** The task editor's views (layout activity_task). */
class TaskBinding(val root: ScrollView) : f1.a_2 {
    val taskTitle: EditText = root.findViewById(R.id.task_title)
    val taskDescription: EditText = root.findViewById(R.id.task_description)
    val taskAllDay: SwitchMaterial = root.findViewById(R.id.task_all_day)
    val taskDateText: TextView = root.findViewById(R.id.task_date_text)
    /**
     * taskTime is typed as MyTextView, so activity_task must use that class for this id; a plain
     * TextView there fails the cast at construction.
     */
    val taskTime: MyTextView = root.findViewById(R.id.task_time)
    val taskEventType: TextView = root.findViewById(R.id.task_event_type)
    val taskColorHolder: LinearLayout = root.findViewById(R.id.task_color_holder)
    val taskColor: ImageView = root.findViewById(R.id.task_color)
    val toggleMarkComplete: Button = root.findViewById(R.id.toggle_mark_complete)
    val taskDelete: Button = root.findViewById(R.id.task_delete)
    val taskSave: Button = root.findViewById(R.id.task_save)

    override fun c(): View = root

    companion object {
        /**
         * Inflated with no parent and left unattached; the caller adds root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TaskBinding =
            TaskBinding(inflater.inflate(R.layout.activity_task, null, false) as ScrollView)
    }
}
