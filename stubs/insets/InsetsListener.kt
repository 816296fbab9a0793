// Stand-in for AndroidX's OnApplyWindowInsetsListener (as the app names it).
package insets

import android.view.View

interface InsetsListener {
    fun onApplyInsets(view: View?, insets: InsetsSnapshot): InsetsSnapshot
}
