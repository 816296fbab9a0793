// Stand-in for Glide's GlideExecutor as the app names it: runs commands on its thread pool.
package executors

import java.util.concurrent.Executor

class TaskExecutor(private val delegate: Executor) : Executor by delegate
