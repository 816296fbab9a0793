package input

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import keyboard.KeyboardUtils

/** The app's store link and the keyboard of dialogs with a text field. */
object InputHelper {
    @JvmStatic
    fun appLink(context: Context): String = "https://play.google.com/store/apps/details?id=" + context.packageName

    @JvmStatic
    fun showKeyboard(dialog: Dialog, editText: EditText) = KeyboardUtils.showKeyboard(dialog, editText)
}
