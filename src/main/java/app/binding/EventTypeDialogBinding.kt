/*
 * Inflates dialog_event_type and resolves its title field and colour views once, in the
 * constructor; c() returns the LinearLayout root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralrazo.event.planner.reminder.R

/** The event type dialog's views (layout dialog_event_type). */
class EventTypeDialogBinding(val root: LinearLayout) : f1.a_2 {
    val typeTitle: EditText = root.findViewById(R.id.type_title)
    val typeColorHolder: LinearLayout = root.findViewById(R.id.type_color_holder)
    val typeColor: ImageView = root.findViewById(R.id.type_color)

    override fun c(): View = root

    companion object {
        /**
         * Inflated without a parent, so the caller attaches root; the cast fails if the layout's
         * top view isn't a LinearLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EventTypeDialogBinding =
            EventTypeDialogBinding(inflater.inflate(R.layout.dialog_event_type, null, false) as LinearLayout)
    }
}
