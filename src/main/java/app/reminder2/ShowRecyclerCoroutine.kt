/*
 * Shows the reminder list again by setting its visibility to VISIBLE.
 */
package app.reminder2

import reminders.ReminderFragment
import android.view.View

fun showRecyclerCoroutine(owner: ReminderFragment) {
	owner.binding.recyclerView.visibility = View.VISIBLE
}
