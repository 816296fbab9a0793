package settings

import android.content.Context
import app.data.AppDataStore

/** The way in to the app's settings from a context. */
object ConfigProvider {
    @JvmStatic
    fun from(context: Context): AppDataStore = AppDataStore.getInstance(context)
}
