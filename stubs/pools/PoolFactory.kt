// Stand-in for Glide's FactoryPools.Factory as the app names it: makes a new pooled instance.
package pools

interface PoolFactory {
    fun create(): Any
}
