// Stand-in for In-App Messaging's dismiss callback as the obfuscated code names it (kind 3): a
// swipe-dismissed message removes its popup from the window.
package x1

import C6.DismissCallbacks

class j_2(@JvmField val popup: Any?, @JvmField val kind: Int) : DismissCallbacks {
    override fun onDismiss(view: android.view.View) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
    }
}
