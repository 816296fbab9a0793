/*
 * Dispatches clicks for several unrelated targets, which are passed as Any and cast according to
 * kind. The targets are a MainActivity with a throttled action, a date picker, an
 * AlertDialogController's buttons, an ActionMode, and by default a Toolbar. A target whose type
 * does not match its kind throws ClassCastException at the cast.
 */
package app.ui.callbacks

import androidx.appcompat.view.ActionMode
import android.os.Message
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.google.android.material.datepicker.m_2
import dialog.AlertDialogController

/**
 * Click listener shared by several views; [kind] selects the behaviour.
 */
class ViewClickHandler(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val mainActivity = target as MainActivity
                // Ignore clicks that come within 700 ms of the previous one
                if (SystemClock.elapsedRealtime() - mainActivity.lastClickTime >= 700) {
                    // Example: a last click at 1000 ms and a click now at 1500 ms give 500, so the
                    // click is dropped and lastClickTime stays at 1000. At 1700 ms the difference
                    // is 700, and the action runs.
                    mainActivity.lastClickTime = SystemClock.elapsedRealtime()
                    // For kind 0, actionHolder must be non-null, or the !! throws
                    // NullPointerException.
                    val holder = mainActivity.actionHolder!!
                    val actionView = holder.action
                    actionView?.perform()
                }
            }
            1 -> {
                val datePicker = target as m_2
                // Only the values 2 and 1 trigger a call, each passing the other value, and any
                // other value is ignored.
                when (datePicker.e0) {
                    2 -> datePicker.d0(1)
                    1 -> datePicker.d0(2)
                }
            }
            2 -> {
                val dialog = target as AlertDialogController
                val source = when (view) {
                    dialog.positiveButton -> dialog.positiveMessage
                    dialog.negativeButton -> dialog.negativeMessage
                    dialog.neutralButton -> dialog.neutralMessage
                    else -> null
                }
                // Message.obtain copies the stored button message, so the original can be reused
                // on later clicks. A view that matches no button sends nothing here.
                val msg = source?.let { Message.obtain(it) }
                msg?.sendToTarget()
                // The dialog's handler gets what 1 with the dialog interface after every click,
                // whichever view was clicked.
                dialog.handler.obtainMessage(1, dialog.dialogInterface).sendToTarget()
            }
            3 -> (target as ActionMode).finish()
            else -> (target as Toolbar).collapseActionView()
        }
    }
}
