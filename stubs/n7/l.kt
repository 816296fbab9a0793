// Stand-in for Room's CursorUtil under its obfuscated name (n7.l): c is getColumnIndexOrThrow.
package n7

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

object l {
    @JvmStatic
    fun c(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
