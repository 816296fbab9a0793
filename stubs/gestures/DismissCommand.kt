// Stand-in for Material's accessibility dismiss command (as the app names it).
package gestures

import android.view.View

interface DismissCommand {
    fun dismissView(view: View): Boolean
}
