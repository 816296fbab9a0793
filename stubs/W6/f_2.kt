// Stand-in for Crashlytics' settings parser under its obfuscated name (W6.f): a() takes the cached
// settings JSON as the settings read (no server settings arrive here).
package W6

import org.json.JSONObject

object f_2 {
    @JvmStatic
    fun a(json: JSONObject): JSONObject = json
}
