package ads.cache

/** The ad module's one cache object, under this package's name. */
typealias AdCache = cache.AdCache
