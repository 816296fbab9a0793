// AndroidX core's ContextCompat.checkSelfPermission under the obfuscated name the permission
// checks use.
package P

import android.content.Context
import androidx.core.content.ContextCompat

object g_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
