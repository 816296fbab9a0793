// Stand-in for Firebase's thread factory settings as the app names them: the thread priority and
// StrictMode policy a task runs under.
package app.executors

import android.os.StrictMode

class PriorityTask(@JvmField val priority: Int, @JvmField val policy: StrictMode.ThreadPolicy?)
