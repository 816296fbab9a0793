/*
 * Wraps the inflated event editor layout. Each view is looked up by id once, when the binding is
 * constructed, and kept in a read-only property, so callers need no further lookups. inflate()
 * builds the view tree and passes its ScrollView root in, and c() returns that same root to
 * whoever hosts it.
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
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ralrazo.event.planner.reminder.R

/** The event editor's views (layout activity_event); EventActivityBinding and EventFragmentBinding name it too. */
class EventBinding(val root: ScrollView) : f1.a_2 {
    /**
     * Each lookup expects the id in activity_event with a matching view type; a missing id or a
     * different type fails while the binding is constructed.
     */
    val eventTitle: EditText = root.findViewById(R.id.event_title)
    val eventLocation: EditText = root.findViewById(R.id.event_location)
    val eventDescription: EditText = root.findViewById(R.id.event_description)
    val eventAllDay: SwitchMaterial = root.findViewById(R.id.event_all_day)
    val eventStartDate: TextView = root.findViewById(R.id.event_start_date)
    val eventStartTime: TextView = root.findViewById(R.id.event_start_time)
    val eventEndDate: TextView = root.findViewById(R.id.event_end_date)
    val eventEndTime: TextView = root.findViewById(R.id.event_end_time)
    val eventTimeZone: TextView = root.findViewById(R.id.event_time_zone)
    val eventRepetitionHolder: LinearLayout = root.findViewById(R.id.event_repetition_holder)
    val eventRepetitionImage: ImageView = root.findViewById(R.id.event_repetition_image)
    val eventRepetition: TextView = root.findViewById(R.id.event_repetition)
    val eventRepetitionLimit: TextView = root.findViewById(R.id.event_repetition_limit)
    val eventReminder1: TextView = root.findViewById(R.id.event_reminder_1)
    val eventReminder1Type: ImageView = root.findViewById(R.id.event_reminder_1_type)
    val eventReminder2: TextView = root.findViewById(R.id.event_reminder_2)
    val eventReminder2Type: ImageView = root.findViewById(R.id.event_reminder_2_type)
    val eventReminder3: TextView = root.findViewById(R.id.event_reminder_3)
    val eventReminder3Type: ImageView = root.findViewById(R.id.event_reminder_3_type)
    val calendarHolder: LinearLayout = root.findViewById(R.id.calendar_holder)
    val calendarName: TextView = root.findViewById(R.id.calendar_name)
    val eventTypeHolder: LinearLayout = root.findViewById(R.id.event_type_holder)
    val eventTypeTitle: TextView = root.findViewById(R.id.event_type)
    val eventTypeColor: ImageView = root.findViewById(R.id.event_type_color)
    /**
     * eventColorDivider is a plain View, so only View members such as visibility apply to it.
     */
    val eventColorDivider: View = root.findViewById(R.id.event_color_divider)
    val eventColorHolder: LinearLayout = root.findViewById(R.id.event_color_holder)
    val eventColorImage: ImageView = root.findViewById(R.id.event_color_image)
    val eventAttendeesHolder: LinearLayout = root.findViewById(R.id.event_attendees_holder)
    val eventDelete: Button = root.findViewById(R.id.event_delete)
    val eventSave: Button = root.findViewById(R.id.event_save)

    /**
     * Returns the same ScrollView the fields were read from.
     */
    override fun c(): View = root

    companion object {
        /**
         * The root is inflated with no parent and left unattached, so the caller adds it to its
         * window or dialog; the cast requires activity_event's top view to be a ScrollView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EventBinding =
            EventBinding(inflater.inflate(R.layout.activity_event, null, false) as ScrollView)
    }
}
