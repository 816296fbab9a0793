// Stand-ins for Material internals that the app's delegate reads under their inner names: the
// insets an AppBarLayout last applied (kept here per bar, as the served class keeps them private),
// its top inset, and a SwipeDismissBehavior's swipe direction.
package app.widget

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDirections
import com.google.android.material.behavior.SwipeDismissBehavior
import compat.WindowInsetsData
import java.util.WeakHashMap

private val lastInsets = WeakHashMap<AppBarLayout, WindowInsetsData?>()

var AppBarLayout.i: WindowInsetsData?
    get() = lastInsets[this]
    set(value) {
        lastInsets[this] = value
    }

val AppBarLayout.topInset: Int
    get() = i?.topInset() ?: 0

val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = SwipeDirections.of(this)
