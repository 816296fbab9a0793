// Private fields of CoordinatorLayout and CollapsingToolbarLayout that the library branches of
// app.ui.callbacks.TaggedDelegate read and write under their inner names: the last insets applied
// (p, C) and whether the status bar background is drawn (q). The served classes keep them private,
// so they are kept here per view.
package app.ui.callbacks

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import insets.InsetsSnapshot
import java.util.WeakHashMap

private val coordinatorInsets = WeakHashMap<CoordinatorLayout, InsetsSnapshot?>()
private val coordinatorDrawsBackground = WeakHashMap<CoordinatorLayout, Boolean>()
private val toolbarInsets = WeakHashMap<CollapsingToolbarLayout, InsetsSnapshot?>()

var CoordinatorLayout.p: InsetsSnapshot?
    get() = coordinatorInsets[this]
    set(value) {
        coordinatorInsets[this] = value
    }

var CoordinatorLayout.q: Boolean
    get() = coordinatorDrawsBackground[this] == true
    set(value) {
        coordinatorDrawsBackground[this] = value
    }

var CollapsingToolbarLayout.C: InsetsSnapshot?
    get() = toolbarInsets[this]
    set(value) {
        toolbarInsets[this] = value
    }
