// Stand-in for Firebase Remote Config (the app also names it remote.RemoteConfig and
// remoteconfig.RemoteConfigSource): settings, fetch, activate and update listeners. There is no
// server here: a fetch brings the values of the local JSON file (an object, key -> value) that the
// system property remote.config.file names, or none when it is unset; a key with no value reads its
// in-app default (setDefaultsAsync), else "", which the app's loaders turn into their models' defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class FirebaseRemoteConfig private constructor() {

    val executor: Executor = Executor { it.run() }
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set
    private val fetched = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private val defaults = HashMap<String, String>()
    private val updateListeners = ArrayList<ConfigUpdateListener>()

    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {
        this.settings = settings
    }

    fun ensureInitialized(): Task<Void?> = Tasks.forResult(null)

    fun addConfigUpdateListener(listener: ConfigUpdateListener) {
        updateListeners.add(listener)
    }

    fun fetch(): Task<Void?> {
        System.getProperty("remote.config.file")?.let { path ->
            val values = org.json.JSONObject(java.io.File(path).readText())
            values.keys().forEach { fetched[it] = values.get(it).toString() }
        }
        return Tasks.forResult(null)
    }

    /** Makes the fetched values active; true when that changed anything. */
    fun activate(): Task<Boolean> {
        val changed = fetched.isNotEmpty() && fetched != active
        active.putAll(fetched)
        fetched.clear()
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> = fetch().continueWithTask { activate() }

    /** The in-app defaults, read for keys with no active value. */
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        defaults.clear()
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }
    }
}

/** Settings of the fetch: the minimum time between two fetches. */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder {
            interval = seconds
            return this
        }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}

/** Told when the server publishes new values (never, with no server here). */
interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: Exception)
}

class ConfigUpdate(val updatedKeys: Set<String>)
