// Stand-ins for AndroidX activity's result callback and result (as the app names them).
package result

import android.content.Intent

interface ResultCallback {
    fun onBillingResult(o: Any?)
}

class ResultPayload(@JvmField val code: Int, @JvmField val data: Intent?)
