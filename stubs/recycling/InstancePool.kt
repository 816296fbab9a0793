// Stand-in for androidx.core's Pools.Pool as Glide uses it, under the app's name (no members are
// called on it).
package recycling

class InstancePool
