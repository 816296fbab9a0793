/*
 * Keeps pooled objects in a fixed-capacity array used as a stack: push and release add at index
 * size, acquire takes the top item and nulls its slot, and size counts the filled slots.
 */
package pool

import androidx.core.util.Pools

class ObjectPool : Pools.Pool<Any> {
    @JvmField
    val items: Array<Any?>
    @JvmField
    var size = 0

    constructor(maxCapacity: Int) {
        if (maxCapacity <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        items = arrayOfNulls(maxCapacity)
    }

    constructor() {
        // With no argument the capacity is 256.
        items = arrayOfNulls(256)
    }

    fun push(item: Any) {
        // Unlike release, push does not check for duplicates and silently drops the item when the
        // pool is full.
        if(size < items.size) {
            items[size++] = item
        }
    }

    override fun release(instance: Any): Boolean {
        // Scans the filled slots so one instance is never pooled twice; a full pool returns false
        // without storing.
        for(i in 0 until size) {
            if(items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if(size < items.size) {
            items[size++] = instance
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if(size > 0) {
            val obj = items[--size]
            items[size] = null
            return obj
        }
        return null
    }
}
