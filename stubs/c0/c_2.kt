// Stand-in for AndroidX core's ContentInfoCompat.BuilderCompat (c_2): link uri (g), flags (h),
// extras (f), and build.
package c0

import android.net.Uri
import android.os.Bundle

interface c_2 {
    fun build(): f_2
    fun g(map: Uri?)
    fun h(flags: Int)
    fun f(extras: Bundle?)
}
