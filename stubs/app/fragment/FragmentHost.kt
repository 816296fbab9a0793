// Stand-in for the FragmentManager internals that route an activity result: the requests started,
// newest last, and the fragments found by their internal name (who).
package app.fragment

import java.util.ArrayDeque

open class FragmentHost {
    val pendingRequests = ArrayDeque<LaunchedRequest>()
    val fragments = HashMap<String, ResultFragment>()
    val store: FragmentHost get() = this

    fun findByWho(who: String): ResultFragment? = fragments[who]
}
