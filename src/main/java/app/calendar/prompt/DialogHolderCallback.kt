/*
 * Dispatches on id: with 0 it stores the given AlertDialog on the component and shows it; with any
 * other id it passes the numeric choice to the component's listener, then dismisses that stored
 * dialog.
 */
package app.calendar.prompt

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.common.DialogUtils
import app.ui.Component

class DialogHolderCallback(val view: Component, val id: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?): Unit {
    if(id == 0) {
      val dialog = p1 as AlertDialog
      view.dialog = dialog
      DialogUtils.show(dialog, view.context as Activity)
    } else {
      val id = (p1 as Number).toInt()
      (view.listener as Function1<Int, Any?>).invoke(id)
      (view.dialog as AlertDialog?)?.dismiss()
    }
    return Unit
  }
}
