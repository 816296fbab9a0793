package app.adapters

import android.content.DialogInterface
import app.common.Dialog

/** A button of the custom colour dialog: [kind] 1 is OK, which checks and hands on the colour. */
class DialogButtonListener(private val dialog: Dialog, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        if (kind == 1) dialog.confirm()
    }
}
