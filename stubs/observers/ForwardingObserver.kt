// Stand-in for an RxJava observer that hands each signal on to downstream (as the app names it);
// upstream holds the subscription it got, set once.
package observers

import disposable.Handle
import subscription.Subscriber
import java.util.concurrent.atomic.AtomicReference

class ForwardingObserver(@JvmField val downstream: Subscriber) {
    @JvmField
    val upstream = AtomicReference<Handle?>()
}
