package screens

import androidx.appcompat.app.AlertDialog
import app.ui2.AppScreen

/** A dialog shown over a screen: ActionDispatcher 8 keeps the shown dialog here and readies it. */
class ScreenHolder(val activity: AppScreen) {
    var dialog: AlertDialog? = null
}
