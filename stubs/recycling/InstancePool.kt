// The app's name for androidx.core's Pools.Pool as Glide uses it (served package).
package recycling

typealias InstancePool = androidx.core.util.Pools.Pool<*>
