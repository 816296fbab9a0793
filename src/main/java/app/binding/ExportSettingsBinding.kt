/*
 * Inflates the export-events dialog and resolves its folder, file name, checkbox and event-type
 * views by id in the constructor. It also gives the type list a layout manager before any caller
 * sees it. It implements no interface, so root and rootView are the only ways to reach its top
 * view.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.event.planner.reminder.R

/** The export-events dialog's views (layout dialog_export_events). */
class ExportSettingsBinding(val rootView: ScrollView) {
    val exportEventsFolderHint: View = rootView.findViewById(R.id.export_events_folder_hint)
    val exportEventsFolder: TextView = rootView.findViewById(R.id.export_events_folder)
    val exportEventsFilename: EditText = rootView.findViewById(R.id.export_events_filename)
    /**
     * Each checkbox has a holder view as well, so a whole option row can be shown or hidden apart
     * from the box's checked state.
     */
    val exportEventsCheckboxHolder: View = rootView.findViewById(R.id.export_events_checkbox_holder)
    val exportEventsCheckbox: CheckBox = rootView.findViewById(R.id.export_events_checkbox)
    val exportTasksCheckboxHolder: View = rootView.findViewById(R.id.export_tasks_checkbox_holder)
    val exportTasksCheckbox: CheckBox = rootView.findViewById(R.id.export_tasks_checkbox)
    val exportPastEventsCheckboxHolder: View = rootView.findViewById(R.id.export_past_events_checkbox_holder)
    val exportPastEventsCheckbox: CheckBox = rootView.findViewById(R.id.export_past_events_checkbox)
    val exportEventsPickTypes: View = rootView.findViewById(R.id.export_events_pick_types)
    val exportEventsTypesList: RecyclerView = rootView.findViewById(R.id.export_events_types_list)

    val root: ScrollView get() = rootView

    init {
        // A RecyclerView lays nothing out without a layout manager; setting one here leaves
        // callers only an adapter to attach.
        exportEventsTypesList.layoutManager = LinearLayoutManager(rootView.context)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExportSettingsBinding =
            ExportSettingsBinding(inflater.inflate(R.layout.dialog_export_events, null, false) as ScrollView)
    }
}
