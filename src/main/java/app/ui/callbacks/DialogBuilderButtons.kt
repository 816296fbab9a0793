package app.ui.callbacks

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

// AppCompat's AlertDialog.Builder button setters under the obfuscated names the callbacks call.

/** setPositiveButton. */
fun AlertDialog.Builder.k(textId: Int, listener: DialogInterface.OnClickListener?): AlertDialog.Builder =
    setPositiveButton(textId, listener)

/** setNegativeButton. */
fun AlertDialog.Builder.j(textId: Int, listener: DialogInterface.OnClickListener?): AlertDialog.Builder =
    setNegativeButton(textId, listener)
