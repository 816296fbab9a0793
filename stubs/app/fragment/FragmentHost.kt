// Stand-in for the FragmentManager internals that route an activity result: the requests started,
// newest last, and the fragments found by their internal name (who).
package app.fragment

import androidx.fragment.app.Fragment
import java.util.ArrayDeque

open class FragmentHost {
    val pendingRequests = ArrayDeque<LaunchedRequest>()
    val fragments = HashMap<String, Fragment>()
    val store: FragmentHost get() = this

    fun findByWho(who: String): Fragment? = fragments[who]
}
