// Stand-in for a library's result receiver of events (as the app names it).
package receivers

import android.os.Bundle

interface EventsResultListener {
    fun onEventsReceived(resultCode: Int, resultData: Bundle)
}
