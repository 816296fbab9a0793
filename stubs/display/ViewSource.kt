// Stand-in for a library's view-holder role: the view it holds.
package display

import android.view.View

interface ViewSource {
    val view: View
}
