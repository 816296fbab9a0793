/*
 * Opens the event types list under Robolectric and deletes a row through its overflow menu. The
 * type with id 1 is inserted before each test, and each test adds one more type. deleteFromRowMenu
 * waits for both rows, lays the RecyclerView out so its view holders exist, and fires the popup's
 * Delete item. Each test then answers the dialog that follows and checks both the database and the
 * list.
 */
package com.ralrazo.event.planner.reminder.activities

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import app.eventtypes.EventTypeAdapter
import app.models.EventType
import com.ralrazo.event.planner.reminder.R
import models.DetailedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import testing.waitFor
import org.junit.Rule
import testing.InMemoryEventsDatabase

/** The event types screen lists the types through EventTypeAdapter and deletes from a row's menu. */
@RunWith(RobolectricTestRunner::class)
class ManageEventTypesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()
    private val helper get() = AppDataStore.getEventQuery(context)

    @Before
    fun setUp() {
        // The default type with the fixed id 1: the row targeted when row 0 is deleted, and the
        // type that events fall back to.
        helper.insertOrUpdateEventType(EventType(1L, "Regular event", 0xFF1976D2.toInt()))
    }

    /** Opens the list, then the menu of the row at position, and picks Delete. */
    private fun deleteFromRowMenu(position: Int): ManageEventTypesActivity {
        val activity = Robolectric.buildActivity(ManageEventTypesActivity::class.java).setup().get()
        val list = activity.binding.manageEventTypesList
        // Two rows: the default type plus the one the test added.
        waitFor { (list.adapter as? EventTypeAdapter)?.itemCount == 2 }
        // RecyclerView binds view holders only during layout. Without measuring and laying out,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.overflow_menu_icon).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the shown popup's own item listener with its Delete item.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.cab_delete))
        return activity
    }

    @Test
    fun deletingATypeFromItsMenuKeepsItsEventsUnderTheDefaultType() {
        val typeId = helper.insertOrUpdateEventType(EventType(null, "Sport", 0))
        val eventId = AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, 1000L, 2000L, "Run", eventType = typeId))

        // Sport is row 1, after Regular event.
        val activity = deleteFromRowMenu(1)
        // The type has events: keep them (first choice) or delete them.
        waitFor { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.listView?.count == 2 }
        val choices = (ShadowAlertDialog.getLatestDialog() as AlertDialog).listView
        choices.performItemClick(choices, 0, 0L)

        waitFor { helper.getEventTypeWithId(typeId) == null }
        // The event survives, with its type switched to the default, id 1.
        assertEquals(1L, AppDataStore.eventsDao(context).getEvent(eventId)!!.eventType)
        // The screen's list reloads to the single default row.
        assertEquals(1, activity.binding.manageEventTypesList.adapter!!.itemCount)
    }

    @Test
    fun theDefaultTypeIsNotDeleted() {
        helper.insertOrUpdateEventType(EventType(null, "Sport", 0))

        // Row 0 is the default type, id 1.
        deleteFromRowMenu(0)
        // No event has the type: a plain confirmation.
        waitFor { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) != null }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.cannot_delete_default_type) }
        // After the refusal toast, the default type is still stored.
        assertNotNull(helper.getEventTypeWithId(1L))
    }
}
