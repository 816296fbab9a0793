// Stand-in for Firebase Analytics' on-event listener (as the app names it).
package measurement

import android.os.Bundle

interface EventListener {
    fun onEvent(str: String?, name: Bundle?, origin: String?)
}
