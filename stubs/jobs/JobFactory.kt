// Stand-in for Glide's EngineJobFactory as the app names it: what each new engine job is given.
package jobs

class JobFactory(
    @JvmField val diskCacheExecutor: Any,
    @JvmField val sourceExecutor: Any,
    @JvmField val sourceUnlimitedExecutor: Any,
    @JvmField val animationExecutor: Any,
    @JvmField val jobListener: Any,
    @JvmField val resourceListener: Any,
    @JvmField val pool: Any
)
