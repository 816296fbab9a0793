/*
 * Chains two access checks for a picked backup folder. Mode 1 receives the result of
 * checkStorageAccess and, if granted, calls checkFolderAccess with a mode 0 instance for the same
 * folder. Mode 0, if that is granted too, stores the folder in owner.quaternary and shows its
 * humanized path. A denial at either step leaves the previous folder in place.
 */
package app.calendar.prompt

import app.core.MultiModeHolder
import app.storage.DocumentUtils
import app.ui.callbacks.DelayedRefreshBase

/**
 * Permission grant callback: stores the folder once access to it is granted.
 */
class PermissionGrantCallback(
    private val owner: MultiModeHolder,
    private val folder: String,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val granted = p1 as Boolean
                if (granted) {
                    owner.quaternary = folder
                    owner.binding.backupEventsFolder.text =
                    DocumentUtils.humanizePath(owner.primary as DelayedRefreshBase, folder)
                }
            }
            else -> {
                val granted = p1 as Boolean
                if (granted) {
                    val c = owner.primary as DelayedRefreshBase
                    c.checkFolderAccess(folder, PermissionGrantCallback(owner, folder, 0))
                }
            }
        }
    }
}
