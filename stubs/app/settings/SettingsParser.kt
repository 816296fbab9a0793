// Stand-in for Firebase Crashlytics' SettingsJsonTransform: settings from their JSON, timed by the
// source's clock.
package app.settings

import app.providers.SettingsSource
import org.json.JSONObject

interface SettingsParser {
    fun parse(source: SettingsSource, json: JSONObject): SettingsData
}
