// Stand-in for Firebase In-App Messaging's display as the obfuscated code names it: f_2 shows a
// message (g, a BindingWrapper) over an activity (h) for the controller j; the controller keeps
// the message shown (h.a), the animator (j), the impression listeners (l, m) and removes it (c).
package A6

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** A message's window layout: g width, h height, e window flags, f gravity, j whether it slides in. */
class InAppLayoutConfig(
    @JvmField val g: Int,
    @JvmField val h: Int,
    @JvmField val e: Int,
    @JvmField val f: Int,
    @JvmField val j: Boolean,
)

/** A message's views: c() its layout, g() its root, d() the part that dismisses it. */
open class BindingWrapper(private val config: InAppLayoutConfig, private val root: View) {
    fun c(): InAppLayoutConfig = config
    fun g(): View = root
    open fun d(): View = root
}

/** The message currently shown. */
class Timing {
    @JvmField var a: BindingWrapper? = null
}

class FiamController {
    @JvmField val h = Timing()
    @JvmField var j: Any? = null
    @JvmField var l: Any? = null
    @JvmField var m: Any? = null

    /** Removes the shown message from the activity's window. */
    fun c(activity: Activity) {
        val shown = h.a ?: return
        val root = shown.g()
        if (root.isAttachedToWindow) activity.windowManager.removeViewImmediate(root)
        else (root.parent as? ViewGroup)?.removeView(root)
        h.a = null
    }
}

class f_2(@JvmField val j: FiamController, @JvmField val h: Activity, @JvmField val g: BindingWrapper)
