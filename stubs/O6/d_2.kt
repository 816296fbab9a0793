// Stand-in for Firebase Remote Config's fetch source as the obfuscated code names it: f() the
// installation id task, d() the installation token task; with no server both end at once empty.
package O6

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class d_2 {
    fun f(): Task<String> = Tasks.forResult("")

    fun d(): Task<String> = Tasks.forResult("")
}
