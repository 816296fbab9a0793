// Stand-in for a layout helper that applies window insets as padding (as the app names it).
package padding

import android.view.View

class InsetsPadding(private val view: View) {
    var insetLeft = 0
    var insetTop = 0
    var insetRight = 0

    fun applyInsets() {
        view.setPadding(insetLeft, insetTop, insetRight, view.paddingBottom)
    }
}
