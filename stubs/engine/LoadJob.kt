// Stand-in for Glide's engine job (EngineJob) and the listeners it reports to, as the app names
// them: a job holds the executors it runs on, its listeners and its pool.
package engine

import com.bumptech.glide.load.engine.executor.GlideExecutor
import recycling.InstancePool

interface JobListener

interface ResourceListener

class LoadJob(
    val diskCacheExecutor: GlideExecutor,
    val sourceExecutor: GlideExecutor,
    val sourceUnlimitedExecutor: GlideExecutor,
    val animationExecutor: GlideExecutor,
    val jobListener: JobListener,
    val resourceListener: ResourceListener,
    val pool: InstancePool
)
