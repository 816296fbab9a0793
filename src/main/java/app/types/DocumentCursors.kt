package app.types

import android.content.Context
import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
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

    /** A tree's children listing (uri) under its root document, read through a wrapper that closes the provider's cursor. */
    @JvmStatic
    fun wrap(rootDocumentId: String, uri: Uri, cursor: Cursor): Cursor = CursorWrapper(cursor)
}
