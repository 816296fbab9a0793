// Stand-in for androidx.viewbinding.ViewBinding as the app names it (not on the class path): a
// generated view binding, whose getRoot() is the root view it holds.
package binding

import android.view.View

interface RootProvider {
    fun getRoot(): View
}
