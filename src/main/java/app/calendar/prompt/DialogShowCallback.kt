/*
 * Dispatches on id: with 0 it stores the given AlertDialog in the handler's state and shows it
 * over holder; otherwise it passes the numeric choice to helper and then dismisses the dialog kept
 * in state.
 */
package app.calendar.prompt

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.common.DialogUtils
import app.reminder.StorageActionHandler

class DialogShowCallback(val view: StorageActionHandler, val id: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?): Unit {
    if(id == 0) {
      val dialog = p1 as AlertDialog
      view.state = dialog
      DialogUtils.show(dialog, view.holder as Activity)
    } else {
      val id = (p1 as Number).toInt()
      (view.helper as Function1<Int, Any?>).invoke(id)
      (view.state as AlertDialog?)?.dismiss()
    }
    return Unit
  }
}
