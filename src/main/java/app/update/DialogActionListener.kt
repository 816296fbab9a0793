/*
 * Routes clicks from the update dialog's buttons by type. Type 0 opens the dialog's url in a new
 * task, then dismisses the dialog. Type 1 opens the url and runs the dialog's update callback. Any
 * other type only dismisses.
 */
package app.update

import android.content.Intent
import android.net.Uri
import android.view.View

class DialogActionListener(
    val dialog: UpdateDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val uri = Uri.parse(dialog.url)
                val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dialog.activity.startActivity(intent)
                dialog.dismiss()
            }
            1 -> {
                val uri = Uri.parse(dialog.url)
                val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dialog.activity.startActivity(intent)
                // This path never dismisses, so the dialog stays on screen.
                dialog.onUpdateClick.invoke()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
