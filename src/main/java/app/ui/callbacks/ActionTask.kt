package app.ui.callbacks

import app.events.EventsDao

/**
 * A background step of a screen, selected by [kind]. Kind 4: whether any event belongs to the
 * event types about to be deleted ([target] the events DAO, [first] their ids); [second] gets the
 * answer, so the screen asks whether to keep those events only when there are some.
 */
class ActionTask(
    private val target: Any,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : Runnable, () -> Unit {
    override fun invoke() = run()

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            4 -> {
                val dao = target as EventsDao
                val ids = (first as List<Long?>).filterNotNull()
                val callback = second as (Any) -> Unit
                callback(dao.getEventsOfTypes(ids).isNotEmpty())
            }
        }
    }
}
