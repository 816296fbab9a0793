package app.ui.callbacks

import android.provider.ContactsContract
import app.models.ContactEntry
import app.types.Dispatcher
import com.ralrazo.event.planner.reminder.activities.EventActivity

/**
 * Answers on the event screen, by [kind]: 0 the contacts permission (granted, the contacts with an
 * e-mail become the attendee suggestions and the attendees take their names, EventActivityTask
 * kind 2); 6 which occurrences of a repeating event to delete (EventActionDialog's choice).
 */
class EventActivityCallback(private val activity: EventActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (value != true) return
                Dispatcher.execute {
                    val contacts = readEmailContacts()
                    activity.runOnUiThread {
                        activity.availableContacts = contacts
                        EventActivityTask(activity, 2).run()
                    }
                }
            }
            6 -> {
                val id = activity.mEvent.id ?: return
                val choice = value as Int
                Dispatcher.execute { activity.deleteOccurrences(id, choice) }
            }
        }
    }

    private fun readEmailContacts(): ArrayList<ContactEntry> {
        val contacts = ArrayList<ContactEntry>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
        )
        val cursor = try {
            activity.contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, null, null, null)
        } catch (e: SecurityException) {
            null
        } ?: return contacts
        cursor.use {
            while (it.moveToNext()) {
                val email = it.getString(2) ?: continue
                contacts.add(ContactEntry(it.getInt(0), it.getString(1) ?: "", email, 0, it.getString(3) ?: "", false, 0))
            }
        }
        return contacts
    }
}
