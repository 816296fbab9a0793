// Stand-in for Firebase Remote Config's realtime continuation as the obfuscated code names it
// (kind 7): once the installation id and token tasks are done, it fails the chain when either
// failed, else goes on with the token.
package C7

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class e_2(
    @JvmField val handler: Any?,
    @JvmField val first: Task<*>,
    @JvmField val second: Task<*>,
    @JvmField val kind: Int,
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(done: Task<List<Task<*>>>): Task<Any?> {
        val failed = listOf(first, second).firstOrNull { !it.isSuccessful }
        return if (failed != null) Tasks.forException(failed.exception ?: Exception("Realtime setup failed"))
        else Tasks.forResult(second.result)
    }
}
