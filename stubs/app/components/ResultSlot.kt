// Stand-in for Firebase components' lazy set: providers wait until the values are first read.
package app.components

import app.inject.ProvideResult
import java.util.concurrent.ConcurrentHashMap

class ResultSlot {
    @Volatile
    @JvmField
    var values: MutableSet<Any?>? = null

    @JvmField
    val pendingProviders: MutableSet<ProvideResult> = ConcurrentHashMap.newKeySet()

    @Synchronized
    fun get(): Set<Any?> {
        val current = values ?: HashSet<Any?>().also { set -> pendingProviders.forEach { set.add(it.get()) }; pendingProviders.clear(); values = set }
        return current
    }
}
