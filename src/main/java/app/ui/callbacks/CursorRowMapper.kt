/*
 * Converts one cursor row per call into a model object appended to the shared rows list; kind
 * fixes which columns are read and which model is built. Kind 0 yields phone entries, kind 1 named
 * contacts, kind 2 calendars, and any other kind reminders. Each call adds at most one item.
 */
package app.ui.callbacks

import android.database.Cursor
import android.support.v4.media.session.a_2
import android.text.TextUtils
import app.models.CalendarInfo
import app.models.ContactEntry
import app.models.ReminderItem

class CursorRowMapper(
    val kind: Int,
    val rows: ArrayList<Any>,
) : (Cursor) -> Unit {

    override fun invoke(row: Cursor) {
        when (kind) {
            0 -> {
                val cursor = row
                val id = a_2.d(cursor, "contact_id")
                val phone = a_2.m(cursor, "data1")
                // Rows with no value read as phone add nothing.
                if (phone != null) {
                    rows.add(ContactEntry(id, "", phone, 0, "", false, 0))
                }
            }
            1 -> {
                val cursor = row
                val contactId = a_2.d(cursor, "contact_id")
                // Null name parts become empty strings, so the join below never sees null.
                val prefix = a_2.m(cursor, "data4") ?: ""
                val first = a_2.m(cursor, "data2") ?: ""
                val middle = a_2.m(cursor, "data5") ?: ""
                val last = a_2.m(cursor, "data3") ?: ""
                val suffix = a_2.m(cursor, "data6") ?: ""
                val thumb = a_2.m(cursor, "photo_thumb_uri") ?: ""

                // Join the non-blank name parts into one display name
                val parts = arrayListOf(prefix, first, middle, last, suffix)

                val parts2 = ArrayList<String>()
                for (s in parts) {
                    // Blank parts are dropped so no double spaces appear: the parts "", "Ann", "
                    // ", "Lee", "" join to "Ann Lee".
                    if (s.trim().length > 0) {
                        parts2.add(s)
                    }
                }

                val joined = TextUtils.join(" ", parts2)
                val name = joined.trim()

                // A contact is kept if it has either a name or a thumbnail.
                if (name.length > 0 || thumb.length > 0) {
                    rows.add(ContactEntry(contactId, name, "", 0, thumb, false, 0))
                }
            }
            2 -> {
                val cursor = row
                val id = a_2.d(cursor, "_id")
                // These three columns are required, and a null value throws.
                val displayName = a_2.m(cursor, "calendar_displayName")!!
                val name = a_2.m(cursor, "account_name")!!
                val type = a_2.m(cursor, "account_type")!!
                val email = a_2.m(cursor, "ownerAccount") ?: ""
                val color = a_2.d(cursor, "calendar_color")
                val access = a_2.d(cursor, "calendar_access_level")
                rows.add(CalendarInfo(id, displayName, name, type, email, color, access))
            }
            else -> {
                val cursor = row
                val minutes = a_2.d(cursor, "minutes")
                val method = a_2.d(cursor, "method")
                // Only methods 1 and 2 produce a reminder; method 2 maps to 1 and method 1 maps to
                // 0.
                if (method != 1 && method != 2) {
                    return
                }
                val methodKind = if (method == 2) 1 else 0
                rows.add(ReminderItem(minutes, methodKind))
            }
        }
    }
}
