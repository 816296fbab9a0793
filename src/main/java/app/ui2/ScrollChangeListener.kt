/*
 * Forwards a view's new and old vertical scroll positions to the owning screen's onScrollChanged.
 */
package app.ui2

import android.view.View

class ScrollChangeListener(
    val owner: AppScreen,
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        this.owner.onScrollChanged(scrollY, oldScrollY)
    }
}
