package listeners

import android.app.Application
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Told when the start-up remote config fetch and activation ends; it logs whether new values
 * became active.
 */
class CompletionListener(val application: Application) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.d("RemoteConfig", "Config params updated: ${task.result}")
        } else {
            Log.w("RemoteConfig", "Fetch failed", task.exception)
        }
    }
}
