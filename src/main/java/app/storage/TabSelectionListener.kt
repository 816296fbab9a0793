/*
 * Forwards a and c to onSelected and b to onUnselected, skipping whichever callback is null.
 */
package app.storage

import D5.e_2
import D5.i_2

class TabSelectionListener(
  val onSelected: ((tab: i_2?) -> Unit)?,
  val onUnselected: ((tab: i_2?) -> Unit)?,
) : e_2 {

  override fun a(tab: i_2) {
    onSelected?.invoke(tab)
  }

  override fun b(tab: i_2?) {
    onUnselected?.invoke(tab)
  }

  override fun c(tab: i_2) {
    onSelected?.invoke(tab)
  }
}
