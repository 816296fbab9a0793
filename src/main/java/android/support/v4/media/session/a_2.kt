package android.support.v4.media.session

import android.database.Cursor

/**
 * Cursor column getters by column name (d Int, i Long, m String or null), and the call-end
 * screen's last call duration text (a).
 */
object a_2 {
    @JvmField
    var a: String = ""

    @JvmStatic
    fun d(cursor: Cursor, column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))

    @JvmStatic
    fun i(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))

    @JvmStatic
    fun m(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndexOrThrow(column))
}
