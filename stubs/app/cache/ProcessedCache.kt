// Stand-in for a Facebook SDK event cache as the app names it: the ids already processed, those
// still pending, the pending events and how many batches were put back.
package app.cache

object ProcessedCache {
    @JvmField val processedIds = HashSet<Int?>()
    @JvmField val pendingIds = HashSet<Int?>()
    @JvmField var batchCount = 0
    private val pending = ArrayList<Any?>()

    @JvmStatic
    fun pendingList(): MutableList<Any?> = pending
}
