// Stand-in for AndroidX ViewCompat.getZ under another name: hands on to it.
package app.views

import android.view.View
import androidx.core.view.ViewCompat

object ViewElevation {
    @JvmStatic
    fun getZ(view: View): Float = ViewCompat.getZ(view)
}
