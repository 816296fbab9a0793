package app.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.calendar.prompt.DialogHolderCallback

/**
 * A list of choices by id (titles in order): DialogHolderCallback 1 hands the picked id to listener
 * (a function of the id) and closes the dialog, which DialogHolderCallback 0 stored and showed.
 */
class Component(val context: Context, val titles: List<String>, val ids: List<Int>, val listener: Any) {
    var dialog: AlertDialog? = null

    init {
        val dialog = AlertDialog.Builder(context)
            .setItems(titles.toTypedArray()) { _, which -> DialogHolderCallback(this, 1).invoke(ids[which]) }
            .create()
        DialogHolderCallback(this, 0).invoke(dialog)
    }
}
