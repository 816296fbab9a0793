package app.types

import android.content.Context
import android.database.Cursor
import app.models.ContactEntry
import app.ui.callbacks.CursorRowMapper

/** Rows of the cursors the app reads. */
object DocumentCursors {
    /** The named contacts of a contacts cursor (one per row with a name or a photo); the cursor is closed. */
    @JvmStatic
    fun getContacts(context: Context, cursor: Cursor): ArrayList<ContactEntry> {
        val rows = ArrayList<Any>()
        val mapper = CursorRowMapper(1, rows)
        cursor.use {
            while (it.moveToNext()) mapper(it)
        }
        @Suppress("UNCHECKED_CAST")
        return rows as ArrayList<ContactEntry>
    }
}
