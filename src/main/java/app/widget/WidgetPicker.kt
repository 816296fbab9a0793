package app.widget

import android.app.Activity
import app.dialog.DocumentBrowseState
import app.ui2.AppScreen

/**
 * Picks a folder, starting at path: the folder picker DocumentBrowseState (a folder, not a file,
 * is picked); OK hands the folder shown to callback. canAddFolder offers its Create folder button.
 */
class WidgetPicker(
    val activity: Activity,
    path: String,
    val canAddFolder: Boolean = false,
    val callback: (String) -> Unit
) {
    init {
        DocumentBrowseState(activity as AppScreen, path, canAddFolder, { callback(it) })
    }
}
