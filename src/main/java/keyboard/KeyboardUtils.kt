package keyboard

import android.app.Dialog
import android.view.WindowManager
import android.widget.EditText

/** Soft keyboard helpers for dialogs with a text field. */
object KeyboardUtils {

    /** Focuses the field and opens the keyboard with the dialog. */
    @JvmStatic
    fun showKeyboard(dialog: Dialog, editText: EditText) {
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        editText.requestFocus()
        editText.setSelection(editText.text.length)
    }
}
