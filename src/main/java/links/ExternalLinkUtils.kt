package links

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Link and cursor helpers the app's code reaches under one name. */
object ExternalLinkUtils {
    /** The index of the named column, failing when the cursor has none (Room's CursorUtil). */
    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
