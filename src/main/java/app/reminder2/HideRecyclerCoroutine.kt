/*
 * Hides the reminder list by setting its visibility to GONE.
 */
package app.reminder2

import reminders.ReminderFragment
import android.view.View

fun hideRecyclerCoroutine(owner: ReminderFragment) {
	owner.binding.recyclerView.visibility = View.GONE
}
