// Stand-in for an image library's cache key.
package keys

data class CacheKey(val id: String)
