// Stand-in for Dagger's DoubleCheck (as the app names it): a provider whose value is made once.
package caching

import providers.Source

object Cached {
    @JvmStatic
    fun of(source: Source): Source = if (source is Once) source else Once(source)

    private class Once(private var source: Source?) : Source {
        private var value: Any? = null

        @Synchronized
        override fun get(): Any? {
            source?.let {
                value = it.get()
                source = null
            }
            return value
        }
    }
}
