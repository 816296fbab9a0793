// Stand-ins for the User Messaging Platform's storage action handler and its consent storage
// (the preference file each consent key lives in, and the record of written keys).
package app.consent

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

interface ActionHandler {
    fun handleStorageAction(action: String, args: JSONObject): Boolean
}

/** The keys written through storage actions, kept in preferences under "written_values". */
class InterstitialAdCallback(val preferences: SharedPreferences) {
    val writtenKeys: MutableSet<String> = HashSet(preferences.getStringSet("written_values", emptySet())!!)
}

object ConsentStorage {
    class FileDescriptor(val fileName: String, val key: String)

    /** Consent keys live in the app's default preferences file; an empty key has none. */
    @JvmStatic
    fun getFileDescriptor(context: Context, key: String): FileDescriptor? =
        if (key.isEmpty()) null else FileDescriptor(context.packageName + "_preferences", key)

    @JvmStatic
    fun removeFromStorage(app: Application, keys: Set<String?>) {
        val editors = HashMap<String, SharedPreferences.Editor>()
        for (key in keys.filterNotNull()) {
            val file = getFileDescriptor(app, key) ?: continue
            editors.getOrPut(file.fileName) { app.getSharedPreferences(file.fileName, Context.MODE_PRIVATE).edit() }.remove(file.key)
        }
        editors.values.forEach { it.apply() }
    }
}
