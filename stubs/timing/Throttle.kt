// Stand-in for a throttle (as the app names it): lets one call through per interval.
package timing

import android.os.SystemClock

class Throttle(val intervalMillis: Long) {
    private var last = 0L

    fun tryAcquire(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < intervalMillis) return false
        last = now
        return true
    }
}
