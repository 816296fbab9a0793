package com.ralrazo.event.planner.reminder.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.AppDataStore
import app.dialog.PickerDialog
import app.dialog.PickerItem
import app.models.EventType
import app.types.Dispatcher
import app.widget.EventQuery.Companion.REGULAR_EVENT_TYPE_ID
import app.ui2.AppScreen
import app.events.Listener
import com.example.base_module.views.MyRecyclerView
import com.ralrazo.event.planner.reminder.R
import components.EventTypeDialog

/**
 * The event types: the list (a tap edits a type, a long press deletes it, keeping its events or
 * not; the default type 1 stays) and a button adding one.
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

    fun loadEventTypes() {
        Dispatcher.execute {
            val types = AppDataStore.eventsHelper(this).getEventTypes()
            runOnUiThread { binding.manageEventTypesList.adapter = Adapter(types) }
        }
    }

    fun showEventTypeDialog(eventType: EventType?) {
        EventTypeDialog(this, eventType?.copy()) { loadEventTypes() }
    }

    /** Deletes the type after asking whether its events go too. */
    fun deleteEventType(eventType: EventType) {
        if (eventType.id == REGULAR_EVENT_TYPE_ID) {
            Toast.makeText(this, R.string.default_type_cannot_be_deleted, Toast.LENGTH_SHORT).show()
            return
        }
        val items = arrayListOf(
            PickerItem(0, getString(R.string.keep_events_of_type), false),
            PickerItem(1, getString(R.string.delete_events_of_type), true)
        )
        PickerDialog(this, items, -1, actionCallback = { deleteEvents ->
            Dispatcher.execute {
                AppDataStore.eventsHelper(this).deleteEventTypes(arrayListOf(eventType), deleteEvents as Boolean)
                runOnUiThread { loadEventTypes() }
            }
        })
    }

    inner class Adapter(val types: List<EventType>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                minHeight = (48 * resources.displayMetrics.density).toInt()
                gravity = android.view.Gravity.CENTER_VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount() = types.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = types[position]
            (holder.itemView as TextView).apply {
                text = type.title
                setCompoundDrawablesWithIntrinsicBounds(android.graphics.drawable.ColorDrawable(type.color).apply { setBounds(0, 0, 48, 48) }, null, null, null)
                setOnClickListener { showEventTypeDialog(type) }
                setOnLongClickListener { deleteEventType(type); true }
            }
        }
    }
}
