package app.common

import android.content.Context
import app.data.AppDataStore
import storage.PermissionChecker

/** The context helpers the background tasks call: toasts, the settings and the saved language. */
object ContextHelpers {
    @JvmStatic
    fun showToast(context: Context, id: Int, length: Int) = ComparisonUtils.showToast(context, id, length)

    @JvmStatic
    fun showErrorToast(context: Context, e: Exception) = ComparisonUtils.showErrorToast(context, e)

    @JvmStatic
    fun getBaseConfig(context: Context): AppDataStore = AppDataStore.getConfig(context)

    /** The language tags the app asked for last (AppCompat's record), or default when none. */
    @JvmStatic
    fun getStoredLanguage(context: Context, default: String): String? =
        PermissionChecker.readLocales(context).ifEmpty { default }
}
