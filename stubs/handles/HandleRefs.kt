// Stand-in for RxJava's DisposableHelper (as the app names it): an observer's subscription is set
// once; a second one is disposed at once.
package handles

import disposable.Handle
import observers.ForwardingObserver

object HandleRefs {
    @JvmStatic
    fun setOnce(target: ForwardingObserver, handle: Handle?): Boolean {
        requireNotNull(handle) { "handle is null" }
        if (!target.upstream.compareAndSet(null, handle)) {
            handle.dispose()
            return false
        }
        return true
    }
}
