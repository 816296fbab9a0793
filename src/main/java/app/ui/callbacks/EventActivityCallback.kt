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

    /**
     * The contacts with an e-mail, one entry per address, named as the contact is: the names
     * (CursorRowMapper kind 1) and the addresses (kind 0) are read apart and joined by contact.
     */
    private fun readEmailContacts(): ArrayList<ContactEntry> {
        val names = ArrayList<Any>()
        val emails = ArrayList<Any>()
        val resolver = activity.contentResolver
        try {
            resolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf("contact_id", "data4", "data2", "data5", "data3", "data6", "photo_thumb_uri"),
                "mimetype = ?",
                arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
                null
            )?.use { cursor -> CursorRowMapper(1, names).let { mapper -> while (cursor.moveToNext()) mapper(cursor) } }
            resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, arrayOf("contact_id", "data1"), null, null, null)
                ?.use { cursor -> CursorRowMapper(0, emails).let { mapper -> while (cursor.moveToNext()) mapper(cursor) } }
        } catch (e: SecurityException) {
            return ArrayList()
        }
        val byContact = names.associateBy { (it as ContactEntry).contactId }
        return emails.mapTo(ArrayList()) { entry ->
            val email = entry as ContactEntry
            val named = byContact[email.contactId] as ContactEntry?
            email.copy(name = named?.name ?: "", photoUri = named?.photoUri ?: "")
        }
    }
}
