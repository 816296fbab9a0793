// The app's name for Glide's FactoryPools.Factory (served package): makes a new pooled instance.
package pools

typealias PoolFactory = com.bumptech.glide.util.pool.FactoryPools.Factory<Any>
