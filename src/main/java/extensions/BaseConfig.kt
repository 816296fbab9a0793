package extensions

import android.content.Context
import app.data.AppDataStore

/** The app's settings (its preferences file). */
val Context.baseConfig: AppDataStore
    get() = AppDataStore.getInstance(this)

/** The application id the app runs under. */
val AppDataStore.appId: String
    get() = context.packageName
