// Stand-in for AndroidX ViewBinding's interface under the name the holder code uses.
package binding

import android.view.View

interface BindingRoot {
    fun getRootView(): View
}
