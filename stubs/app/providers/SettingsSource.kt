// Stand-in for Firebase Crashlytics' settings clock (CurrentTimeProvider) and its version-3 settings
// transform (kind 15): the cache duration comes from the JSON, 3600 s when absent.
package app.providers

import app.settings.SettingsData
import app.settings.SettingsParser
import org.json.JSONObject

class SettingsSource(val kind: Int) : SettingsParser {
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun parse(source: SettingsSource, json: JSONObject): SettingsData {
        val cacheDuration = json.optInt("cache_duration", 3600)
        return SettingsData(json.getInt("settings_version"), cacheDuration,
            source.currentTimeMillis() + cacheDuration * 1000L)
    }
}
