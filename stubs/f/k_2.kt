package f

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import h.e_2

/**
 * Stand-in for AndroidX's ActivityResultRegistry under its obfuscated name (f.k): [a] request
 * codes to keys, [d] the launched keys, [e] the registered callbacks, [f] parsed results waiting
 * for a callback, [g] raw results waiting. [a] with a result code delivers a result as
 * dispatchResult does.
 */
open class k_2 {
    @JvmField val a = HashMap<Int, String>()
    @JvmField val d = ArrayList<String>()
    @JvmField val e = HashMap<String, e_2>()
    @JvmField val f = HashMap<String, Any?>()
    @JvmField val g = Bundle()

    @Suppress("UNCHECKED_CAST")
    fun a(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = a[requestCode] ?: return false
        val entry = e[key]
        val callback = entry?.a
        if (callback != null && d.contains(key)) {
            val contract = entry.b as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>
            callback.g(contract.parseResult(resultCode, data))
            d.remove(key)
        } else {
            f.remove(key)
            g.putParcelable(key, ActivityResult(resultCode, data))
        }
        return true
    }
}
