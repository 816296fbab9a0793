package app.registry

import app.widget.ResultKey

/** Listeners told of a result under its key, all under one lock. */
class ListenerRegistry {
    val lock = Any()
    val listeners = ArrayList<Listener>()

    fun interface Listener {
        fun onResult(key: ResultKey, enabled: Boolean)
    }
}
