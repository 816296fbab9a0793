// Stand-in for Firebase Remote Config's fetch continuation as the obfuscated code names it (kind
// 21): once the fetch tasks are done, their result is the chained task's.
package A6

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class a_2(@JvmField val handler: Any?, @JvmField val kind: Int, @JvmField val task: Task<*>) :
    Continuation<List<Task<*>>, Any?> {
    override fun then(done: Task<List<Task<*>>>): Any? = if (task.isSuccessful) task.result else null
}
