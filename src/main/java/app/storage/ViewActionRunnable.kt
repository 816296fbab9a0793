/*
 * Runs one view action chosen by type: 0 finishes a fade-out, 1 finishes a fade-in, and any other
 * value requests the soft keyboard for the view.
 */
package app.storage

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.views.finishFadeIn
import app.views.finishFadeOut

class ViewActionRunnable(val view: View, val type: Int) : Runnable {
  override fun run() {
    when(type) {
      0 -> view.finishFadeOut()
      1 -> view.finishFadeIn()
      else -> (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
  }
}
