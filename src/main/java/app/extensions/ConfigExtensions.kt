package app.extensions

import android.content.Context
import app.data.AppDataStore

/** The app's settings store for this context. */
fun Context.getConfig(): AppDataStore = AppDataStore.getConfig(this)
