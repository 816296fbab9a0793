package app.eventtypes

import android.os.Handler
import android.os.Looper

/**
 * The background step after events were taken out of the events list: the list shows its changed
 * items on the main thread.
 */
class ListUpdateTask(
    private val removed: List<*>,
    private val adapter: Adapter,
    private val remaining: List<*>,
    private val entryCount: Int
) : () -> Any? {
    override fun invoke(): Any? = Handler(Looper.getMainLooper()).post { adapter.notifyDataSetChanged() }
}
