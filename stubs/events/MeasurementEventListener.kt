// Stand-in for Firebase Analytics' OnEventListener as the app names it: told of each logged event.
package events

import android.os.Bundle

interface MeasurementEventListener {
    fun onEvent(origin: String, name: String, params: Bundle, time: Long)
}
