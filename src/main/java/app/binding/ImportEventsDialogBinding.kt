package app.binding

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ralrazo.event.planner.reminder.R

/**
 * The .ics import dialog's views, built in code: the event type the events go to (its colour and
 * title; a tap picks another) and the switch that ignores the types named in the file.
 */
class ImportEventsDialogBinding(context: Context) {
    private val density = context.resources.displayMetrics.density
    val importEventTypeColor = ImageView(context)
    val importEventTypeTitle = TextView(context).apply { gravity = Gravity.CENTER_VERTICAL }
    val importEventTypeHolder = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (24 * density).toInt()
        addView(importEventTypeColor, LinearLayout.LayoutParams(size, size))
        addView(importEventTypeTitle, LinearLayout.LayoutParams(0, (48 * density).toInt(), 1f).apply { marginStart = size / 2 })
    }
    val ignoreEventTypes = SwitchCompat(context).apply { setText(R.string.import_ignore_event_types) }
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val pad = (16 * density).toInt()
        setPadding(pad, pad, pad, 0)
        addView(importEventTypeHolder)
        addView(ignoreEventTypes)
    }

    /** The switch under the name the import dialog's setup reads. */
    val ignoreEventTypesToggle get() = ignoreEventTypes
}
