// Stand-in for the Firebase app and its components lookup (com.google.firebase.FirebaseApp); the app
// also reaches it as core.ButtonClickListener. Holds one instance per process and hands out the
// components it was started with (Crashlytics).
package com.google.firebase

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseApp private constructor(val applicationContext: Context) {

    private val components = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T? = components[type] as T?

    /** Apps are never deleted here. */
    fun checkNotDeleted() {}

    /** Data collection is on unless the manifest turns it off. */
    fun isDataCollectionDefaultEnabled(): Boolean = applicationContext.packageManager
        .getApplicationInfo(applicationContext.packageName, android.content.pm.PackageManager.GET_META_DATA)
        .metaData?.getBoolean("firebase_data_collection_default_enabled", true) ?: true

    companion object {
        private var app: FirebaseApp? = null

        @JvmStatic
        fun initialize(context: Context): FirebaseApp? {
            if (app == null) {
                app = FirebaseApp(context.applicationContext).also {
                    it.components[FirebaseCrashlytics::class.java] = FirebaseCrashlytics.getInstance()
                }
            }
            return app
        }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            app ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process.")
    }
}
