// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation below API 30 (b0_2): it
// works on the view's window.
package A2

import android.view.View

open class b0_2(@JvmField val view: View?, @JvmField val kind: Int)
