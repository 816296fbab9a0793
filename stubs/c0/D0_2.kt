// Stand-in for androidx.core's WindowInsetsControllerCompat under its obfuscated name: a is the
// controller's impl, whose v() shows the soft keyboard (the IME insets).
package c0

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class D0_2(controller: WindowInsetsControllerCompat) {
    @JvmField
    val a = Impl(controller)

    constructor(window: Window, view: View) : this(WindowInsetsControllerCompat(window, view))

    class Impl(private val controller: WindowInsetsControllerCompat) {
        fun v() {
            controller.show(WindowInsetsCompat.Type.ime())
        }
    }
}
