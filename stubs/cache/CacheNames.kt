// Stand-ins for an image library's memory cache: a cache bounded by entry count, its entries and
// the listener told about them.
package cache

import android.util.LruCache

class BoundedCache(maxSize: Int) : LruCache<Any, Any>(maxSize)

class CacheEntry(val value: Any?)

fun interface CacheListener {
    fun onEntryReleased(entry: CacheEntry)
}
