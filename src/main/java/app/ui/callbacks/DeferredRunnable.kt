package app.ui.callbacks

import app.core.MultiModeHolder
import app.eventtypes.Adapter
import com.example.base_module.views.MyRecyclerView

/**
 * A step run later on the main thread, [kind] picking it: 16 redraws the events list with its
 * settings read again, once its picture has been taken for printing (DispatchRunnable kind 10).
 */
class DeferredRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val binding = target as MultiModeHolder
                ((binding.calendarEventsList as MyRecyclerView).adapter as? Adapter)?.refreshFlags()
            }
        }
    }
}
