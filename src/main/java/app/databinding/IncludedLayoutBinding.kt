package app.databinding

import android.view.View
import android.widget.TextView
import com.ralrazo.event.planner.reminder.R

/** The monthly widget preview's included calendar layout: its root and month label. */
class IncludedLayoutBinding(val root: View, val topValue: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View): IncludedLayoutBinding = IncludedLayoutBinding(view, view.findViewById(R.id.top_value))
    }
}
