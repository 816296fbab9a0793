// Stand-in for Play services' app set id client as the obfuscated code names it: c its context, d
// the fallback client; q(context) the preferences the id's last use is kept in.
package N4

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class e_2(@JvmField val c: Any?, @JvmField val d: Any? = null) {

    /** The app set id, kept in the same preferences; made on first use. */
    fun getAppSetIdInfo(): Task<String> {
        val prefs = q(c as Context)
        val id = prefs.getString("app_set_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("app_set_id", it).apply()
        }
        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).apply()
        return Tasks.forResult(id)
    }

    companion object {
        @JvmStatic
        fun q(context: Context): SharedPreferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
    }
}
