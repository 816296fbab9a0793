// Stand-in for Glide's ResourceWeakReference as the obfuscated code names it: a weak reference to
// an active resource, enqueued once collected.
package d2

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class b_2(referent: Any?, queue: ReferenceQueue<in Any?>?) : WeakReference<Any?>(referent, queue)
