// Stand-in for androidx.core's ViewCompat under its obfuscated name: c = getWindowInsetsController.
package c0

import android.view.View
import androidx.core.view.ViewCompat

object O_2 {
    @JvmStatic
    fun c(view: View): D0_2? = ViewCompat.getWindowInsetsController(view)?.let { D0_2(it) }
}
