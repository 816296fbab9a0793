package alert

import android.content.Context
import androidx.appcompat.app.AlertDialog
import dialog.AlertParams

/**
 * AppCompat's dialog builder with its parameters open as [params] (AppCompat keeps them private):
 * what is set there is applied when the dialog is created.
 */
open class AlertDialogBuilder(context: Context) : AlertDialog.Builder(context) {
    val params = AlertParams(context)

    override fun create(): AlertDialog {
        params.title?.let { setTitle(it) }
        params.message?.let { setMessage(it) }
        params.neutralButtonText?.let { setNeutralButton(it, params.neutralButtonListener) }
        return super.create()
    }
}
