package observers

import androidx.lifecycle.Observer
import app.reminder.Reminder
import app.reminder2.hideRecyclerCoroutine
import app.reminder2.showRecyclerCoroutine
import reminders.ReminderFragment

/**
 * Hands the stored reminders to the page's list, which is shown only when it has rows.
 */
class ReminderObserver(val kind: Int, private val owner: ReminderFragment) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val reminders = value as List<Reminder>
        owner.adapter.submitList(reminders)
        if (reminders.isEmpty()) hideRecyclerCoroutine(owner) else showRecyclerCoroutine(owner)
    }
}
