package app.calendar.prompt

import app.core.MultiModeHolder
import app.ui.callbacks.DelayedRefreshBase
import java.util.HashSet

/**
 * Backup path callback: stores the picked event types or checks access to the picked folder.
 */
class BackupPathCallback(
    private val owner: MultiModeHolder,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val eventTypeFilter = p1 as HashSet<String>
                owner.quinary = eventTypeFilter
            }
            else -> {
                // The folder is not stored here. It passes through checkStorageAccess and then
                // PermissionGrantCallback mode 1.
                val folderPath = p1 as String
                val c = owner.primary as DelayedRefreshBase
                c.checkStorageAccess(folderPath, PermissionGrantCallback(owner, folderPath, 1))
            }
        }
    }
}
