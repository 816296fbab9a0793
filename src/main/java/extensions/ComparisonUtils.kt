package extensions

import android.content.Context
import app.data.AppDataStore

/** The settings-and-data helper's config getter, called in its compiled static form. */
object ComparisonUtils {
    @JvmStatic
    fun getConfig(context: Context): AppDataStore = AppDataStore.getConfig(context)
}
