// Stand-in for Glide's engine job (EngineJob) and the listeners it reports to, as the app names
// them: a job holds the executors it runs on, its listeners and its pool.
package engine

import executors.TaskExecutor
import recycling.InstancePool

interface JobListener

interface ResourceListener

class LoadJob(
    val diskCacheExecutor: TaskExecutor,
    val sourceExecutor: TaskExecutor,
    val sourceUnlimitedExecutor: TaskExecutor,
    val animationExecutor: TaskExecutor,
    val jobListener: JobListener,
    val resourceListener: ResourceListener,
    val pool: InstancePool
)
