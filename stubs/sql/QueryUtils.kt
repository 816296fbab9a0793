// Room's placeholder writer (served package) under the name and argument order the DAO code uses.
package sql

import androidx.room.util.appendPlaceholders

object QueryUtils {
    @JvmStatic
    fun appendPlaceholders(count: Int, sb: StringBuilder) = appendPlaceholders(sb, count)
}
