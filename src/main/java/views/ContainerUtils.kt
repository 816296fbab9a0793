package views

import android.view.View
import android.view.ViewGroup

/** Ad container helpers. */
object ContainerUtils {

    /** Readies a container for a new ad: whatever it showed is removed and it is made visible. */
    @JvmStatic
    fun prepare(container: ViewGroup) {
        container.removeAllViews()
        container.visibility = View.VISIBLE
    }
}
