package dialogs

import android.content.DialogInterface
import app.events.MultiPurposeHolder
import callbacks.Callback

/**
 * Button listener of the message dialog (MultiPurposeHolder kind 7): index 0 is the positive
 * button and runs the confirm action the holder keeps in second; index 1 is the negative button,
 * which only closes the dialog.
 */
class DialogButtonListener(
    private val holder: MultiPurposeHolder,
    private val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (index == 0) {
            (holder.second as Callback).invoke()
        }
    }
}
