// Stand-in for AndroidX's AccessibilityViewCommand: performs an action on a view.
package app.command

import android.view.View

interface ViewCommand {
    fun onClick(v: View?): Boolean
}
