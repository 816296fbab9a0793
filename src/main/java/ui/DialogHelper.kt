package ui

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.common.DialogUtils

/** Readies a shown dialog for the screen it belongs to (its buttons in the accent colour). */
object DialogHelper {
    /** context is the host activity (a fragment's requireContext()). */
    @JvmStatic
    fun setupDialog(dialog: AlertDialog, context: Context) = DialogUtils.setupDialog(dialog, context as Activity)
}
