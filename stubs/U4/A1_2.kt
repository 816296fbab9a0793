// Stand-in for Firebase Analytics' event-logging interface (A1_2): d(name, params, origin) logs one
// event.
package U4

import android.os.Bundle

interface A1_2 {
    fun d(tag: String?, arguments: Bundle?, time: String?)
}
