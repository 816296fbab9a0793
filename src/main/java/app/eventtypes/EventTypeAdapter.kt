/*
 * Lists event types for selection and drives their deletion. deleteSelected starts a background
 * task whose Boolean result goes through ItemSelectionCallback and DeferredAction to a dialog, and
 * that dialog ends in handleDeleteResult. handleDeleteResult drops the type with id 1 from the
 * selection, stops for a single calendar-linked type, then queues a background save and removes
 * the remaining types from eventTypes. Selection keys are event type ids as Int, so finding a
 * position means scanning the list.
 */
package app.eventtypes

import android.view.Menu
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ActionTask
import app.ui.callbacks.ManageEventTypesCallback
import app.ui.callbacks.EventTypeSaveCallback
import app.ui.callbacks.ItemAction
import app.core.Provider
import app.events.Listener
import app.types.Dispatcher
import app.paywall.SelectionAdapter
import app.paywall.SelectionViewHolder
import app.models.EventType
import app.auth.AppDataStore
import app.extensions.toast
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.ManageEventTypesActivity
import com.example.base_module.views.MyRecyclerView
import java.util.ArrayList

// Selection adapter for the event types listed by ManageEventTypesActivity.
class EventTypeAdapter(
    activity: ManageEventTypesActivity,
    val eventTypes: ArrayList<EventType>,
    listener: ManageEventTypesActivity,
    recyclerView: MyRecyclerView,
    callback: ManageEventTypesCallback
) : SelectionAdapter(activity, recyclerView, callback) {

    /**
     * handleDeleteResult casts this back to ManageEventTypesActivity, and while it is null that
     * method does nothing beyond the id 1 check.
     */
    val listener: Listener? = listener
    // Id of the delete dialog choice that makes handleDeleteResult get true.
    val layoutMode: Int = 1

    init {
        setupItems()
    }

    override fun getActionMenuId(): Int = 2131689476

    override fun getSelectableItemCount(): Int = eventTypes.size

    // The event type id of the row at the given position, or null when out of range.
    override fun getItemSelectionKey(position: Int): Int? = eventTypes.getOrNull(position)?.id?.toInt()

    /**
     * Scans eventTypes in order and returns the first index whose id equals the key, or -1 when
     * none does; an event type with a null id never matches.
     */
    override fun getItemSelectionKeyPosition(key: Int): Int {
        eventTypes.forEachIndexed { index, eventType ->
            if (eventType.id?.toInt() == key) {
                return index
            }
        }
        return -1
    }

    override fun prepareActionMode(menu: Menu) {
        // cab_hide acts only on the first selected item, so it is shown just while exactly one
        // item is selected.
        menu.findItem(R.id.cab_hide).setVisible(this.selected.size == 1)
    }

    override fun actionItemPressed(actionId: Int) {
        // With nothing selected no action runs, and ids other than hide and delete are ignored.
        if (this.selected.isEmpty()) {
            return
        }
        when (actionId) {
            R.id.cab_hide -> {
                val selectedItems = getSelectedItems()
                this.callback.invoke(selectedItems.first())
                finishActMode()
            }
            R.id.cab_delete -> {
                deleteSelected()
            }
        }
    }

    fun handleDeleteResult(flag: Boolean) {
        // A snapshot of the selection in list order; removing from it below leaves eventTypes
        // untouched.
        val selectedItems = getSelectedItems()
        val iterator = this.selected.iterator()
        while (iterator.hasNext()) {
            val intValue = iterator.next()
            val eventType = this.eventTypes.firstOrNull { item -> item.id?.toInt() == intValue }
                ?: continue
            if (eventType.id == 1L) {
                // The event type with id 1 is kept: tell the user and deselect it.
                val activity = this.activity
                activity.toast(2131952036, 0)
                selectedItems.remove(eventType)
                removeItemAt(getItemSelectionKeyPosition(eventType.id!!.toInt()), false, true)
                break
            }
        }
        val listener = this.listener
        if (listener != null) {
            val activity2 = listener as ManageEventTypesActivity
            // return@out only leaves this block. With several selected items, the first linked one
            // raises the warning and the save still goes ahead for the whole list; with exactly
            // one item the method returns before any save.
            run out@{
                if (!selectedItems.isEmpty()) {
                    for (eventType2 in selectedItems) {
                        if (eventType2.caldavCalendarId != 0) {
                            // Warn about event types linked to a calendar; a single one is not deleted.
                            activity2.toast(2131953536, 0)
                            if (selectedItems.size != 1) {
                                return@out
                            }
                            return
                        }
                    }
                }
            }

            Dispatcher.runInBackground(EventTypeSaveCallback(activity2, selectedItems, flag))
            // Positions are read while the removed items are still in eventTypes. The list then
            // shrinks right after the save is queued, without waiting for it to finish.
            val selectedPositions = getSelectedItemPositions()
            this.eventTypes.removeAll(selectedItems)
            updateItems(selectedPositions)
        }
    }

    override fun getIsItemSelectable(itemId: Int): Boolean = true

    fun deleteSelected() {
        // Collects the selected types in list order, then their ids, which may be null.
        val eventTypesToRemove = ArrayList<EventType>()
        for (eventType in this.eventTypes) {
            if (selected.contains(eventType.id?.toInt())) {
                eventTypesToRemove.add(eventType)
            }
        }

        val ids = ArrayList<Long?>(eventTypesToRemove.size)
        for (eventType in eventTypesToRemove) {
            ids.add(eventType.id)
        }

        val store = AppDataStore.getDao(this.activity)
        // ItemSelectionCallback in mode 1 hands the task's Boolean to DeferredAction on the UI
        // thread.
        Dispatcher.runInBackground(ActionTask(store, ids, ItemSelectionCallback(this, 1), 4))
    }

    fun getSelectedItems(): ArrayList<EventType> {
        val selectedItems = ArrayList<EventType>()
        for (eventType in this.eventTypes) {
            if (selected.contains(eventType.id?.toInt())) {
                selectedItems.add(eventType)
            }
        }
        return selectedItems
    }

    override fun getItemCount(): Int = this.eventTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = Provider.bind(this.activity.layoutInflater.inflate(2131558610, parent, false))
        val holder = SelectionViewHolder(this, viewBinding.root as FrameLayout)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as SelectionViewHolder
        val eventType = this.eventTypes[position]
        val canEdit = true
        // Every row is bound as editable and gets an ItemAction for its own event type;
        // bindViewHolder then runs for the holder.
        h.bindView(eventType, canEdit, ItemAction(this, 3, eventType))
        bindViewHolder(h)
    }
}
