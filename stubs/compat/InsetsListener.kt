// Stand-in for AndroidX core's window-insets listener (as the app names it).
package compat

import android.view.View

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData
}
