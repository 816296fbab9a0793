package app.liveData

/**
 * Mode 0 refreshes the live data (registers its table observer once, then runs the query while
 * it is marked invalid and posts the result); mode 1 marks it invalid and, while it is observed,
 * queues a refresh.
 */
class QueryRunnable(val liveData: QueryLiveData, val mode: Int) : Runnable {
    override fun run() {
        val data = liveData
        if (mode == 1) {
            val active = data.hasActiveObservers()
            if (data.invalid.compareAndSet(false, true) && active) {
                data.database.internalQueryExecutor.execute(data.refreshRunnable)
            }
            return
        }
        if (data.registered.compareAndSet(false, true)) {
            data.database.invalidationTracker.addWeakObserver(data.observer)
        }
        var computed: Boolean
        do {
            computed = false
            if (data.computing.compareAndSet(false, true)) {
                try {
                    var value: Any? = null
                    while (data.invalid.compareAndSet(true, false)) {
                        computed = true
                        value = data.callable.call()
                    }
                    if (computed) data.postValue(value)
                } finally {
                    data.computing.set(false)
                }
            }
        } while (computed && data.invalid.get())
    }
}
