package com.ralrazo.event.planner.reminder.activities

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.EventType
import app.ui2.AppScreen
import app.events.Listener
import app.extensions.CalendarExtensions
import app.ui.callbacks.ManageEventTypesCallback
import com.example.base_module.views.MyRecyclerView
import com.ralrazo.event.planner.reminder.R
import components.EventTypeDialog

/**
 * The event types: the list (a tap or the row menu edits a type; the row menu or the selection's
 * action bar deletes, keeping its events or not; the default type 1 stays) and a button adding one.
 */
class ManageEventTypesActivity : AppScreen(), Listener {
    lateinit var binding: Binding

    class Binding(val root: LinearLayout) {
        val manageEventTypesList: MyRecyclerView = root.findViewById(R.id.manage_event_types_list)
        val addEventType: Button = root.findViewById(R.id.add_event_type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_manage_event_types, null) as LinearLayout)
        setContentView(binding.root)
        binding.manageEventTypesList.layoutManager = LinearLayoutManager(this)
        binding.addEventType.setOnClickListener { showEventTypeDialog(null) }
        loadEventTypes()
    }

    /** The types are read in the background and listed by EventTypeAdapter (ManageEventTypesCallback mode 1). */
    fun loadEventTypes() {
        CalendarExtensions.getEventsHelper(this).getEventTypes(false, this, ManageEventTypesCallback(this, 1))
    }

    /** A saved type reloads the list (ManageEventTypesCallback mode 2). */
    fun showEventTypeDialog(eventType: EventType?) {
        EventTypeDialog(this, eventType?.copy()) { ManageEventTypesCallback(this, 2).invoke(it) }
    }
}
