// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation from API 30 (x_2): the
// view (d) and the platform controller (f) it works through.
package c0

import android.view.View
import android.view.WindowInsetsController

open class x_2(view: View?, kind: Int) : A2.b0_2(view, kind) {
    @JvmField var d: View? = view
    @JvmField var f: WindowInsetsController? = null
}
