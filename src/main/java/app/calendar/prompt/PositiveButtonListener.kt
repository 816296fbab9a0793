package app.calendar.prompt

import android.content.DialogInterface

/** The info dialog's OK button: the dialog closes on the click itself, nothing else runs. */
class PositiveButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
