package app.widget

import android.app.Activity
import app.dialog.DocumentBrowseState
import app.ui2.AppScreen

/**
 * Picks a folder, starting at path: the folder picker DocumentBrowseState (a folder, not a file,
 * is picked); OK hands the folder shown to callback. Hidden folders are listed only with
 * showHidden.
 */
class WidgetPicker(
    val activity: Activity,
    path: String,
    val showHidden: Boolean = false,
    val callback: (String) -> Unit
) {
    init {
        DocumentBrowseState(activity as AppScreen, path, false, { callback(it) }).showHidden = showHidden
    }
}
