/*
 * Inflates the yes/no dialog layout, unattached to any parent, and wraps it with its title text
 * view.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrazo.event.planner.reminder.R

/** Views of the yes/no confirmation dialog. */
class DialogYesNoBinding(val root: LinearLayout, val tvTitle: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogYesNoBinding {
            val view: View = inflater.inflate(R.layout.dialog_yes_no, null, false)
            // The layout's root must be a LinearLayout, or this cast throws.
            return DialogYesNoBinding(view as LinearLayout, view.findViewById(R.id.tv_title))
        }
    }
}
